/*
 * Declares an image decoder: c opens a Uri and returns a Point, a decodes a region at a sample
 * size, and isReady and recycle report and end its use.
 */
package com.davemorrissey.labs.subscaleview.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface d_2 {
    Bitmap a(Rect rect, int sampleSize);

    Point c(Context context, Uri uri) throws Exception;

    boolean isReady();

    void recycle();
}
