/*
 * Adds a code string, read from JSON key "code", to the base fields.
 */
package com.elvetec.yier.bridge.param;

import com.google.gson.annotations.SerializedName;

public class CodeParameter extends BaseParameter {
    @SerializedName("code")
    public String code;
}
