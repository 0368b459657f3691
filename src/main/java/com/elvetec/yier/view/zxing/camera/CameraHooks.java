package com.elvetec.yier.view.zxing.camera;

import android.util.Log;

/**
 * Called when the scanner has opened and configured the camera, and just before it releases it.
 */
public final class CameraHooks {
    private static final String TAG = CameraHooks.class.getSimpleName();

    private CameraHooks() {
    }

    public static void onCameraOpened() {
        Log.d(TAG, "camera opened");
    }

    public static void onCameraReleasing() {
        Log.d(TAG, "camera releasing");
    }
}
