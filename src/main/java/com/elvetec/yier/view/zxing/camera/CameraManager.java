/*
 * A process-wide singleton that holds the Camera for scanning: init creates it once and
 * getInstance returns it. It owns the configuration and the preview and auto-focus callback
 * objects. requestPreviewFrame and requestAutoFocus arm those callbacks with a Handler and a
 * message id, but only while a camera is set and previewing. Static frame size fields shape the
 * scanning rectangle that getFramingRect centers on the screen.
 */
package com.elvetec.yier.view.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;

import com.elvetec.yier.R;

public final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();
    /**
     * -1 means not set; frameTop -1 makes getFramingRect center the frame vertically.
     */
    public static int frameWidth = -1, frameHeight = -1;
    public static int frameTop = -1;

    public static final int SDK_INT;
    private static CameraManager instance;

    private final Context context;
    public final CameraConfiguration configManager;
    public boolean previewing;
    public final boolean useOneShotPreview;
    public final PreviewCallbackHandler previewCallback;
    public final AutoFocusHandler autoFocusCallback;
    private Rect framingRect;
    public Rect previewFramingRect;

    public boolean initialized;
    public Camera camera;

    /**
     * Only the first call creates the instance; later contexts are ignored, and getInstance
     * returns null until this runs.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    public static CameraManager getInstance() {
        return instance;
    }

    private CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfiguration(context);
        // True on API levels above CUPCAKE, where single-frame preview callbacks are used.
        this.useOneShotPreview = Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.CUPCAKE;
        this.previewCallback = new PreviewCallbackHandler(configManager, useOneShotPreview);
        this.autoFocusCallback = new AutoFocusHandler();
    }

    /**
     * The preview callback delivers one frame per call, so the caller must request again for each
     * frame it wants decoded.
     */
    public final void requestPreviewFrame(Handler handler) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, R.id.decode);
            if (useOneShotPreview) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    public final void requestAutoFocus(Handler handler) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, R.id.auto_focus);
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * The rectangle is centered horizontally, and vertically too unless frameTop is set. E.g. a
     * 1080x1920 screen with a 600x600 frame and frameTop -1 gives (240,660,840,1260). Returns null
     * when no camera is set or when an exception, such as a missing screen resolution, is thrown.
     */
    public final Rect getFramingRect() {
        Rect set = null;
        try {
            final Point sr = configManager.screenResolution;

            if (camera == null) return null;

            int l = (sr.x - frameWidth) / 2;
            int t = (frameTop != -1) ? frameTop : (sr.y - frameHeight) / 2;
            int r = l + frameWidth, b = t + frameHeight;
            framingRect = new Rect(l, t, r, b);
            set = framingRect;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return set;
    }

    static {
        // An unparsable SDK string falls back to 10000, so version checks treat the device as the
        // newest level.
        int sdk;
        try {
            sdk = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            // Just to be safe
            sdk = 10000;
        }
        SDK_INT = sdk;
    }
}
