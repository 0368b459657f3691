// Stand-in for AMap's visible map area, in map units.
package com.autonavi.amap.mapcore;

import android.graphics.Rect;

public class Rectangle {
    private final Rect rect = new Rect();

    public Rect getRect() {
        return rect;
    }
}
