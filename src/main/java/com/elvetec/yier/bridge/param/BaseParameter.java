/*
 * Gson-mapped base for the bridge parameter payloads: holds the method, callback and id strings
 * that every subclass shares, and prints all three in toString.
 */
package com.elvetec.yier.bridge.param;

import com.google.gson.annotations.SerializedName;

public class BaseParameter {

    @SerializedName("method")
    public String method; // 方法

    @SerializedName("callback")
    public String callback; // 回调方法

    @SerializedName("id")
    public String id;

    @Override
    public String toString() {
        return "Parameter{" +
                "method='" + method + '\'' +
                ", callback='" + callback + '\'' +
                ", id=" + id +
                '}';
    }
}
