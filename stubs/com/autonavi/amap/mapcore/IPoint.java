// Stand-in for AMap's point in map units (pixels of the world map at zoom level 20).
package com.autonavi.amap.mapcore;

public class IPoint {
    public int x;
    public int y;
}
