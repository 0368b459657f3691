package com.elvetec.yier.view.zxing.decoding;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elvetec.yier.R;
import com.elvetec.yier.view.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decodes one preview frame at a time, inside the scan frame, and reports the result to the
 * CaptureHandler.
 */
final class DecodeHandler extends Handler {
    private final CaptureHandler captureHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(CaptureHandler captureHandler, Map<DecodeHintType, Object> hints) {
        this.captureHandler = captureHandler;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    /**
     * The camera delivers landscape frames while the screen is portrait, so the frame is turned
     * a quarter before the scan frame is cut out of it.
     */
    private void decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result result = null;
        Rect rect = previewRect(height, width);
        if (rect != null) {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                // no code in this frame
            } finally {
                reader.reset();
            }
        }
        if (result != null) {
            Message.obtain(captureHandler, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
        }
    }

    /**
     * The scan frame on screen scaled to the turned frame of the given size.
     */
    private static Rect previewRect(int width, int height) {
        CameraManager manager = CameraManager.getInstance();
        Rect frame = manager.getFramingRect();
        Point screen = manager.configManager.screenResolution;
        if (frame == null || screen == null) {
            return null;
        }
        Rect rect = new Rect(frame.left * width / screen.x, frame.top * height / screen.y,
                frame.right * width / screen.x, frame.bottom * height / screen.y);
        if (!rect.intersect(0, 0, width, height)) {
            return null;
        }
        manager.previewFramingRect = rect;
        return rect;
    }
}
