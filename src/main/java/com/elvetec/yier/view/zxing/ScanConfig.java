package com.elvetec.yier.view.zxing;

import android.content.Context;

/**
 * Scanner settings, and the screen metrics that App records at start.
 */
public final class ScanConfig {
    /**
     * Twice the default side, in pixels, of the scan frame when the layout gives none.
     */
    public static final int baseFrameSize = 960;

    public static float density;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenWidthDp;
    public static int screenHeightDp;

    private ScanConfig() {
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
