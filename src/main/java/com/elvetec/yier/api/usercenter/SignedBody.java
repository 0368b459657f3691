/*
 * Returned by the payment charge call for a list of order ids.
 */
package com.elvetec.yier.api.usercenter;

import com.google.gson.annotations.SerializedName;

/**
 * 支付签名数据
 */
public final class SignedBody {
    @SerializedName("body")
    public String body;
    @SerializedName("sign")
    public String sign;
}
