package com.prilania.cysdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Finds the SDK's layouts, ids, strings and drawables by name in the app's own resources. Circle
 * mode binds it to the activity first, with the data package whose version it reads.
 */
public final class AppHelper {
    public static Context appContext;
    /** Version code of the data package; 0 when that package is not installed. */
    public static int versionCode;

    public static void bindActivity(Activity activity, String dataPackageName) {
        appContext = activity.getApplicationContext();
        try {
            versionCode = appContext.getPackageManager().getPackageInfo(dataPackageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
    }

    private static int getIdentifier(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }

    public static int getViewId(String name) {
        return getIdentifier(name, "id");
    }

    /**
     * The view is not attached to parent, which only supplies the layout params.
     */
    public static View inflate(String layout, ViewGroup parent) {
        return LayoutInflater.from(appContext).inflate(getIdentifier(layout, "layout"), parent, false);
    }

    public static String getString(String name, Object... args) {
        return appContext.getString(getIdentifier(name, "string"), args);
    }

    public static Drawable getDrawable(String name) {
        return appContext.getResources().getDrawable(getIdentifier(name, "drawable"));
    }
}
