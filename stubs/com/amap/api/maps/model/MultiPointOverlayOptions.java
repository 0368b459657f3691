// Stand-in for AMap's multi-point overlay settings: no icon of its own, anchored at the middle.
package com.amap.api.maps.model;

public class MultiPointOverlayOptions {

    public BitmapDescriptor getIcon() {
        return null;
    }

    public float getAnchorU() {
        return 0.5f;
    }

    public float getAnchorV() {
        return 0.5f;
    }
}
