package com.elvetec.yier.api.usercenter.mode;

import com.google.gson.annotations.SerializedName;

/**
 * The wallet SDK's working keys.
 */
public class PayKey {

    @SerializedName("cipherKey")
    public String cipherKey;
    @SerializedName("memberId")
    public String memberId;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("signatureKey")
    public String signatureKey;
}
