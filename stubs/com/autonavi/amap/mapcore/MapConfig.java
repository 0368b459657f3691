// Stand-in for AMap's renderer state, which its native renderer fills in and hands to overlays as it draws; the map stand-in draws nothing, so this is the state of a map at rest.
package com.autonavi.amap.mapcore;

public class MapConfig {
    private final Rectangle geoRectangle = new Rectangle();

    public float getS_r() {
        return 0;
    }

    public float getS_c() {
        return 0;
    }

    public int getS_x() {
        return 0;
    }

    public int getS_y() {
        return 0;
    }

    public float getMapPerPixelUnitLength() {
        return 1;
    }

    public double getChangeRatio() {
        return 1;
    }

    public Rectangle getGeoRectangle() {
        return geoRectangle;
    }
}
