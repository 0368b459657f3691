package com.elvetec.yier.api.usercenter.mode;

import com.google.gson.annotations.SerializedName;

/**
 * Order counts by state.
 */
public class OrderStatusCount {

    @SerializedName("paid")
    public String paid;
    @SerializedName("serviceTickets")
    public String serviceTickets;
    @SerializedName("shipping")
    public String shipping;
    @SerializedName("unpaid")
    public String unpaid;
}
