/*
 * Hands one preview frame to a Handler: onPreviewFrame sends the given message what, with the
 * camera resolution width and height as arg1 and arg2 and the raw frame bytes as obj, then clears
 * the handler. In continuous mode it also unregisters itself from the camera, so each request
 * yields a single frame.
 */
package com.elvetec.yier.view.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class PreviewCallbackHandler implements Camera.PreviewCallback {
    private static final String TAG = PreviewCallbackHandler.class.getSimpleName();

    private final CameraConfiguration configManager;
    private final boolean useOneShotPreview;
    private Handler handler;
    private int message;

    PreviewCallbackHandler(CameraConfiguration configManager, boolean useOneShotPreview) {
        this.configManager = configManager;
        this.useOneShotPreview = useOneShotPreview;
    }

    public final void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        // The configuration's cameraResolution must be set before the first frame arrives, since
        // its x and y are read here.
        Point cameraResolution = configManager.cameraResolution;

        if (!useOneShotPreview) {
            // Removing the continuous callback stops further frames until requestPreviewFrame
            // registers it again.
            camera.setPreviewCallback(null);
        }

        if (handler != null) {
            Message m = handler.obtainMessage(message, cameraResolution.x,
                    cameraResolution.y, data);
            m.sendToTarget();
            // Cleared so that a frame arriving without a new setHandler is logged rather than
            // sent.
            handler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler for it");
        }
    }
}
