// Stand-in for the location fix inside AMap's map SDK: an Android Location with an error code and an address.
package com.autonavi.amap.mapcore;

import android.location.Location;

public class Inner_3dMap_location extends Location {
    private int errorCode;
    private String errorInfo;
    private String locationDetail;
    private int locationType;
    private int satellites;
    private String province;
    private String city;
    private String cityCode;
    private String country;
    private String district;
    private String address;
    private String adCode;
    private String road;

    public Inner_3dMap_location(String provider) {
        super(provider);
    }

    public Inner_3dMap_location(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setRoad(String road) {
        this.road = road;
    }
}
