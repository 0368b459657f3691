package com.elvetec.yier.view.zxing.decoding;

import android.os.Handler;
import android.os.Message;

import com.elvetec.yier.R;
import com.elvetec.yier.view.zxing.camera.CameraManager;
import com.elvetec.yier.view.zxing.view.CaptureFragment;
import com.elvetec.yier.view.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Runs a scan on the main thread: starts the preview and the decode thread, asks for frames and
 * focus, and hands a decoded text to the fragment's scan callback.
 */
public final class CaptureHandler extends Handler {
    public enum State {
        PREVIEW, SUCCESS, DONE
    }

    public State state;
    public final DecodeThread decodeThread;
    private final CaptureFragment fragment;
    private final ViewfinderView viewfinderView;

    public CaptureHandler(CaptureFragment fragment, Vector<BarcodeFormat> decodeFormats,
                          String characterSet, ViewfinderView viewfinderView) {
        this.fragment = fragment;
        this.viewfinderView = viewfinderView;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet, viewfinderView);
        decodeThread.start();
        CameraManager manager = CameraManager.getInstance();
        if (manager.camera != null && !manager.previewing) {
            manager.camera.startPreview();
            manager.previewing = true;
        }
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus again while scanning.
            if (state == State.PREVIEW) {
                CameraManager.getInstance().requestAutoFocus(this);
            }
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            fragment.inactivityTimer.onActivity();
            if (fragment.playBeep && fragment.beepPlayer != null) {
                fragment.beepPlayer.start();
            }
            if (fragment.scanCallback != null) {
                fragment.scanCallback.onScanned(((Result) message.obj).getText());
            }
        } else if (message.what == R.id.decode_failed) {
            // Try the next frame.
            state = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler());
        }
    }

    private void restartPreviewAndDecode() {
        if (state != State.PREVIEW) {
            state = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler());
            CameraManager.getInstance().requestAutoFocus(this);
            viewfinderView.invalidate();
        }
    }
}
