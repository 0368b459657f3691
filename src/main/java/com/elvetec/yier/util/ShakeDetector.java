package com.elvetec.yier.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Runs onShake when the accelerometer reports a shake. SupportActivity registers it on start and
 * unregisters it on pause.
 */
public final class ShakeDetector implements SensorEventListener {

    /**
     * Acceleration beyond gravity, in m/s², that counts as a shake.
     */
    private static final float SHAKE_THRESHOLD = 15f;
    public static boolean enabled;

    public final Context context;
    public SensorManager sensorManager;
    private final Runnable onShake;

    public ShakeDetector(Context context, Runnable onShake) {
        this.context = context;
        this.onShake = onShake;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (force > SHAKE_THRESHOLD) {
            onShake.run();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
