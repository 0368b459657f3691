package com.elvetec.yier.view.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.elvetec.yier.view.zxing.view.ResultPointCollector;
import com.elvetec.yier.view.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames; its handler takes R.id.decode and R.id.quit messages.
 */
public final class DecodeThread extends Thread {
    private final CaptureHandler captureHandler;
    private final Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureHandler captureHandler, Vector<BarcodeFormat> formats, String characterSet,
                 ViewfinderView viewfinderView) {
        this.captureHandler = captureHandler;
        // Without given formats the common 1D and 2D codes are tried.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats == null || formats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39)
                : formats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCollector(viewfinderView));
    }

    /**
     * Waits until the thread's looper runs.
     */
    public Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            // continue with what is there
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(captureHandler, hints);
        handlerReady.countDown();
        Looper.loop();
    }
}
