package com.evdetra.sdk.base;

/**
 * Every gateway answer carries a response code ("000" is success) and a message.
 */
public class BaseModel {
    public String responseCode;
    public String responseMsg;

    public BaseModel() {
    }

    public BaseModel(String responseCode, String responseMsg) {
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
