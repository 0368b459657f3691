package com.prilania.cysdk.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.SdkManager;

/**
 * Checks made before the SDK tracks, uploads or shows its windows. init must run first.
 */
public final class ConfigCheck {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * True once the SDK is started, unless the remote config has turned tracking off.
     */
    public static boolean isEnabled() {
        return SdkManager.isInitialized() && SdkConfig.getInstance().trackingEnabled;
    }

    public static boolean isLocationAllowed() {
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Circle windows of the phone type, used below Android 4.4, need the overlay permission.
     */
    public static boolean isAndroidSupported() {
        return isGranted(Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    private static boolean isGranted(String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
