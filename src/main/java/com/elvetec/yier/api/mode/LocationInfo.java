/*
 * Gson-mapped location made of longitude, latitude and city strings.
 */
package com.elvetec.yier.api.mode;

import com.google.gson.annotations.SerializedName;

/**
 * 定位信息
 */
public class LocationInfo {
    public LocationInfo(String longitude, String latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        // The third argument is stored in city, so it is sent under the key city.
        this.city = address;
    }

    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    /**
     * 当前城市
     */
    @SerializedName("city")
    public String city;
}
