package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

public class ResultQueryId extends BaseModel {
    private String certName;
    private String certNum;
    private boolean idCertification;

    public String getCertName() {
        return certName;
    }

    public String getCertNum() {
        return certNum;
    }

    public boolean isIdCertification() {
        return idCertification;
    }
}
