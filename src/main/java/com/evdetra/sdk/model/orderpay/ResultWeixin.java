package com.evdetra.sdk.model.orderpay;

import com.evdetra.sdk.base.BaseModel;

public class ResultWeixin extends BaseModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String pkg;
    private String sign;
    private String interactId;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPkg() {
        return pkg;
    }

    public String getSign() {
        return sign;
    }

    public String getInteractId() {
        return interactId;
    }
}
