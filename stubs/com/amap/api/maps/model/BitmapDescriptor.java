// Stand-in for AMap's marker image: the map stand-in draws nothing, so no image is loaded.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    public Bitmap getBitmap() {
        return null;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void recycle() {
    }
}
