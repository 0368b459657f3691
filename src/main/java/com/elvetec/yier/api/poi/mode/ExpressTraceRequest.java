/*
 * Request body that Gson serializes, carrying a user action and, when the second constructor is
 * used, an express number and vendor name. The fields are private with no setters, so the
 * constructors are the only way to set them.
 */
package com.elvetec.yier.api.poi.mode;

import com.google.gson.annotations.SerializedName;

public final class ExpressTraceRequest {

    @SerializedName("userAction")
    private String userAction;

    @SerializedName("expressNo")
    private String expressNo;

    @SerializedName("vendorName")
    private String vendorName;

    public ExpressTraceRequest(String userAction) {
        this.userAction = userAction;
    }

    public ExpressTraceRequest(String userAction, String expressNo, String vendorName) {
        this.userAction = userAction;
        this.expressNo = expressNo;
        this.vendorName = vendorName;
    }
}
