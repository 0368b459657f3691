/*
 * Relays one auto-focus result to a Handler. After setHandler, the next onAutoFocus posts the
 * given message what, with the success Boolean as obj, 1500 ms later. It then drops the handler,
 * so each setHandler arms exactly one delivery.
 */
package com.elvetec.yier.view.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 自动对焦回调, 1500ms后通知handler
 */
public final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusHandler.class.getSimpleName();

    private Handler handler;
    private int message;

    public final void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message msg = handler.obtainMessage(message, success);
            handler.sendMessageDelayed(msg, 1500L);
            // Clearing the handler makes this one-shot; any later callback without a new
            // setHandler is only logged.
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }
}
