/*
 * Runs the live camera preview used for scanning. It waits for its SurfaceView's surface, or
 * reuses one that still exists. initCamera then opens the camera through the shared CameraManager,
 * works out a preview size once and caches it, applies flash, zoom and orientation, and creates
 * the CaptureHandler that drives decoding. onResume also prepares a beep player when the ringer is
 * in normal mode. onPause tears down in order: handler and preview, then the decode thread, then
 * the camera.
 */
package com.elvetec.yier.view.zxing.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.zxing.QrCodeEncoder;
import com.elvetec.yier.view.zxing.camera.CameraConfiguration;
import com.elvetec.yier.view.zxing.camera.CameraHooks;
import com.elvetec.yier.view.zxing.camera.CameraManager;
import com.elvetec.yier.view.zxing.decoding.CaptureHandler;
import com.elvetec.yier.view.zxing.decoding.InactivityTimer;
import com.google.zxing.BarcodeFormat;

import java.io.IOException;
import java.util.Vector;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Reset to null on every resume, as is characterSet, and passed to the CaptureHandler
     * unchanged.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    public InactivityTimer inactivityTimer;
    public MediaPlayer beepPlayer;
    public boolean playBeep;
    public ViewfinderView viewfinderView;
    /**
     * Non-null only while scanning runs: it is created at the end of a successful initCamera and
     * cleared in onPause, which uses it to tell whether there is a decode thread to stop.
     */
    public CaptureHandler captureHandler;
    public boolean resumed;
    private SurfaceView surfaceView;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    public QrCodeEncoder.ResultListener scanCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CameraManager is set up here, before any surface callback or resume can reach
        // initCamera, which relies on CameraManager.getInstance().
        CameraManager.init(getActivity().getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_capture, container, false);
        viewfinderView = (ViewfinderView) view.findViewById(R.id.viewfinder_view);
        surfaceView = (SurfaceView) view.findViewById(R.id.preview_view);
        TextView hint = (TextView) view.findViewById(R.id.tv_hint);
        // Falls back to R.string.hint_code when there are no arguments or hint_info is empty;
        // CameraPermissionListener only sets arguments when the hint is non-empty.
        if (getArguments() != null) {
            String str = getArguments().getString("hint_info");
            if (TextUtils.isEmpty(str)) {
                hint.setText(R.string.hint_code);
            } else {
                hint.setText(str);
            }
        } else {
            hint.setText(R.string.hint_code);
        }
        surfaceHolder = surfaceView.getHolder();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause the surface may still exist, and then surfaceCreated will not fire again,
        // so the camera is opened directly; otherwise initCamera runs later from surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push buffers are the surface type for camera preview; newer platform versions ignore
            // this call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;
        playBeep = true;

        AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off for
        // this resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // The player is built once and kept across resumes until onDestroy releases it.
        if (playBeep && beepPlayer == null) {
            // Makes the hardware volume keys adjust the music stream the beep plays on.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor can be closed once the data source is set.
                file.close();
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException e) {
                // On failure beepPlayer stays null, so the next resume tries to build the player
                // again.
                beepPlayer.release();
                beepPlayer = null;
            }
        }
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.captureHandler != null) {
            CaptureHandler captureHandler = this.captureHandler;
            captureHandler.state = CaptureHandler.State.DONE;
            // Stop the preview
            CameraManager cameraManager = CameraManager.getInstance();
            if (cameraManager.camera != null && cameraManager.previewing) {
                if (!cameraManager.useOneShotPreview) {
                    cameraManager.camera.setPreviewCallback(null);
                }
                cameraManager.camera.stopPreview();
                // Clearing these handlers stops the camera's preview and focus callbacks from
                // posting to the handler that is being shut down.
                cameraManager.previewCallback.setHandler(null, 0);
                cameraManager.autoFocusCallback.setHandler(null, 0);
                cameraManager.previewing = false;
            }
            // Stop the decode thread and wait for it to finish
            Message.obtain(captureHandler.decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                captureHandler.decodeThread.join();
            } catch (InterruptedException e) {
                // continue shutting down
            }
            // Decode results already queued on the handler are dropped so that none is handled
            // after the pause.
            captureHandler.removeMessages(R.id.decode_succeeded);
            captureHandler.removeMessages(R.id.decode_failed);
            // With the field cleared, the next initCamera builds a new CaptureHandler.
            this.captureHandler = null;
        }
        // Release the camera
        CameraManager cameraManager = CameraManager.getInstance();
        // This runs even when no handler exists, for example when initCamera failed after
        // Camera.open had already set the shared camera.
        if (cameraManager.camera != null) {
            CameraHooks.onCameraReleasing();
            cameraManager.camera.release();
            // initCamera only opens a camera while this field is null, so clearing it allows a
            // fresh open on the next resume.
            cameraManager.camera = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InactivityTimer inactivityTimer = this.inactivityTimer;
        inactivityTimer.cancel();
        inactivityTimer.executor.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Opens and configures the camera only when CameraManager holds none. The preview size is
     * worked out once per CameraManager, guarded by initialized, and reused afterwards, while
     * flash, zoom and orientation are reapplied on every open. Any exception shows an alert whose
     * confirm finishes the activity, and in that case no CaptureHandler is created.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Zoom limit in tenths
        int tenDesiredZoom = 27;
        try {
            // Open and configure the camera
            CameraManager cameraManager = CameraManager.getInstance();
            if (cameraManager.camera == null) {
                cameraManager.camera = Camera.open();
                if (cameraManager.camera == null) {
                    // Camera.open returns null when there is no back-facing camera; throwing here
                    // sends that case down the same alert path as other failures.
                    throw new IOException();
                }
                cameraManager.camera.setPreviewDisplay(surfaceHolder);

                if (!cameraManager.initialized) {
                    cameraManager.initialized = true;
                    CameraConfiguration configManager = cameraManager.configManager;
                    Camera.Parameters parameters = cameraManager.camera.getParameters();
                    configManager.previewFormat = parameters.getPreviewFormat();
                    configManager.previewFormatString = parameters.get("preview-format");
                    Log.d(CameraConfiguration.TAG, "Default preview format: " + configManager.previewFormat + "/" + configManager.previewFormatString);
                    Display display = ((WindowManager) configManager.context.getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay();
                    configManager.screenResolution = new Point(display.getWidth(), display.getHeight());
                    Log.d(CameraConfiguration.TAG, "Screen resolution: " + configManager.screenResolution);
                    // The camera works in landscape, so use the longer side as x
                    Point screenResolutionForCamera = new Point();
                    screenResolutionForCamera.x = configManager.screenResolution.x;
                    screenResolutionForCamera.y = configManager.screenResolution.y;
                    // For a 1080x1920 portrait screen this gives 1920x1080.
                    if (configManager.screenResolution.x < configManager.screenResolution.y) {
                        screenResolutionForCamera.x = configManager.screenResolution.y;
                        screenResolutionForCamera.y = configManager.screenResolution.x;
                    }
                    new StringBuilder("screenX:").append(screenResolutionForCamera.x).append("   screenY:").append(screenResolutionForCamera.y);
                    String previewSizeValueString = parameters.get("preview-size-values");
                    // The singular key is tried as a fallback when preview-size-values is absent.
                    if (previewSizeValueString == null) {
                        previewSizeValueString = parameters.get("preview-size-value");
                    }
                    Point cameraResolution = null;
                    if (previewSizeValueString != null) {
                        Log.d(CameraConfiguration.TAG, "preview-size-values parameter: " + previewSizeValueString);
                        cameraResolution = CameraConfiguration.findClosestResolution(previewSizeValueString, screenResolutionForCamera);
                    }
                    // With no usable size list, the screen size rounded down to a multiple of 8 is
                    // used: 1920x1080 stays as it is, while 1366x768 becomes 1360x768.
                    configManager.cameraResolution = cameraResolution == null
                            ? new Point(screenResolutionForCamera.x >> 3 << 3, screenResolutionForCamera.y >> 3 << 3)
                            : cameraResolution;
                    Log.d(CameraConfiguration.TAG, "Camera resolution: " + configManager.screenResolution);
                }
                CameraConfiguration configManager = cameraManager.configManager;
                Camera camera = cameraManager.camera;
                Camera.Parameters parameters = camera.getParameters();
                Log.d(CameraConfiguration.TAG, "Setting preview size: " + configManager.cameraResolution);
                parameters.setPreviewSize(configManager.cameraResolution.x, configManager.cameraResolution.y);
                // A "Behold II" model on SDK 3 gets flash-value 1 and every other device gets 2;
                // flash-mode is then set to off for all.
                if (Build.MODEL.contains("Behold II") && CameraManager.SDK_INT == 3) {
                    parameters.set("flash-value", 1);
                } else {
                    parameters.set("flash-value", 2);
                }
                parameters.set("flash-mode", "off");
                String zoomSupportedString = parameters.get("zoom-supported");
                // A missing zoom-supported key counts as supported; only an explicit false skips
                // all zoom settings.
                if (zoomSupportedString == null || Boolean.parseBoolean(zoomSupportedString)) {
                    String maxZoomString = parameters.get("max-zoom");
                    if (maxZoomString != null) {
                        try {
                            // For example, max-zoom "4.0" gives 40 tenths, so the desired zoom
                            // stays 27, while "2.0" gives 20 and lowers it to 20.
                            int tenMaxZoom = (int) (Double.parseDouble(maxZoomString) * 10.0);
                            tenDesiredZoom = 27 <= tenMaxZoom ? 27 : tenMaxZoom;
                        } catch (NumberFormatException e) {
                            // keep the default zoom
                        }
                    }
                    String takingPictureZoomMaxString = parameters.get("taking-picture-zoom-max");
                    int zoom;
                    // taking-picture-zoom-max is compared directly with the tenths value and caps
                    // it; an unparsable value falls back to the desired zoom.
                    if (takingPictureZoomMaxString != null) {
                        try {
                            zoom = Integer.parseInt(takingPictureZoomMaxString);
                            if (tenDesiredZoom <= zoom) {
                                zoom = tenDesiredZoom;
                            }
                        } catch (NumberFormatException e) {
                            zoom = tenDesiredZoom;
                        }
                    } else {
                        zoom = tenDesiredZoom;
                    }
                    String motZoomValuesString = parameters.get("mot-zoom-values");
                    if (motZoomValuesString != null) {
                        // When the camera lists mot-zoom-values, zoom is replaced by the entry
                        // findClosestRate picks from that list.
                        zoom = CameraConfiguration.findClosestRate(motZoomValuesString, zoom);
                    }
                    String motZoomStepString = parameters.get("mot-zoom-step");
                    if (motZoomStepString != null) {
                        try {
                            int tenZoomStep = (int) (Double.parseDouble(motZoomStepString.trim()) * 10.0);
                            if (tenZoomStep > 1) {
                                // Rounds down to a whole step: a step of "0.5" is 5 tenths, so 27
                                // becomes 25, while steps of 0.1 or less leave the zoom alone.
                                zoom -= zoom % tenZoomStep;
                            }
                        } catch (NumberFormatException e) {
                            // keep the zoom unrounded
                        }
                    }
                    if (maxZoomString != null || motZoomValuesString != null) {
                        // Sent in whole units, so 25 tenths becomes "2.5"; this is set only when
                        // the camera reported max-zoom or mot-zoom-values.
                        parameters.set("zoom", String.valueOf(zoom / 10.0));
                    }
                    if (takingPictureZoomMaxString != null) {
                        parameters.set("taking-picture-zoom", zoom);
                    }
                }
                // Turns the landscape camera image a quarter turn for display.
                camera.setDisplayOrientation(90);
                camera.setParameters(parameters);
                CameraHooks.onCameraOpened();
            }
            // The fragment keeps its own reference so that surfaceDestroyed can stop the preview.
            this.camera = CameraManager.getInstance().camera;
        } catch (Exception ioe) {
            BulbAlertDialog.Builder builder = BulbAlertDialog.createBuilder();
            builder.message = "未获取相机数据失败，请确认授权。";
            builder.mType = 0;
            builder.cancelable = false;
            builder.confirmListener = new DialogConfirmListener(this);
            BulbAlertDialog dialog = builder.build();
            // Shown through the child fragment manager; confirming goes to DialogConfirmListener,
            // which finishes the host activity.
            dialog.show(getChildFragmentManager(), "dialog");
            return;
        }
        // Reached only after a successful open; an existing handler is kept, so a repeated call
        // does not start a second one.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet, viewfinderView);
        }
    }

    /**
     * Nothing to do: the preview size comes from the screen and the camera parameters, not from
     * the surface size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview is stopped here; the camera itself is released in onPause.
        hasSurface = false;
        if (camera != null) {
            if (camera != null && CameraManager.getInstance().previewing) {
                if (!CameraManager.getInstance().useOneShotPreview) {
                    camera.setPreviewCallback(null);
                }
                camera.stopPreview();
                CameraManager.getInstance().previewCallback.setHandler(null, 0);
                CameraManager.getInstance().autoFocusCallback.setHandler(null, 0);
                CameraManager.getInstance().previewing = false;
            }
        }
    }

    /**
     * Rewinds the beep after each play so the prepared player can start again without another
     * prepare.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = mediaPlayer -> mediaPlayer.seekTo(0);
}
