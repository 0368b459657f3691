// Stand-in for AMap's map projection: Web Mercator, in pixels of the world map at zoom level 20 (256 * 2^20 pixels around).
package com.autonavi.amap.mapcore;

public class MapProjection {
    private static final double WORLD = 256.0 * (1 << 20);

    public static void lonlat2Geo(double longitude, double latitude, IPoint out) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        out.x = (int) ((longitude + 180.0) / 360.0 * WORLD);
        out.y = (int) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD);
    }
}
