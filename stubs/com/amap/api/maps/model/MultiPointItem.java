// Stand-in for AMap's multi-point overlay item: a coordinate and its point in map units.
package com.amap.api.maps.model;

import com.autonavi.amap.mapcore.IPoint;

public class MultiPointItem {
    private final LatLng latLng;
    private IPoint iPoint;

    public MultiPointItem(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public IPoint getIPoint() {
        return iPoint;
    }

    public void setIPoint(IPoint iPoint) {
        this.iPoint = iPoint;
    }
}
