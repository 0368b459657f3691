/*
 * Gson-mapped result; isSuccess is true only when msg equals "success", and a missing msg gives
 * false.
 */
package com.elvetec.yier.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * apiresult
 *
 */
public final class ApiResult {
    @SerializedName("msg")
    private String msg;

    public final boolean isSuccess() {
        return TextUtils.equals("success", msg);
    }

}
