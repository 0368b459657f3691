/*
 * Gson target for a code and msg pair; ApiClient decodes error bodies into it to read msg.
 */
package com.elvetec.yier.api;

import com.google.gson.annotations.SerializedName;

/**
 * some have {code msg}
 *
 */
public class BaseResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
}
