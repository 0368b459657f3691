package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * uuid identifies the SMS verification; mp is the phone number the code went to.
 */
public class ResultSetPsw extends BaseModel {
    private String uuid;
    private String mp;

    public String getUuid() {
        return uuid;
    }

    public String getMp() {
        return mp;
    }
}
