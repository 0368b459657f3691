package com.elvetec.yier.api.usercenter.mode;

import com.google.gson.annotations.SerializedName;

/**
 * 会员: member id, points and status.
 */
public class Member {

    @SerializedName("id")
    public String id;
    @SerializedName("points")
    public int points;
    @SerializedName("status")
    public String status;
}
