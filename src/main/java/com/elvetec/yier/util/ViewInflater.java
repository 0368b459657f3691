package com.elvetec.yier.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers: inflating into a parent, sizes in pixels, click timing and device checks.
 */
public final class ViewInflater {

    /**
     * Two clicks closer than this count as a double click.
     */
    private static final long CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    /**
     * Inflates with the parent's layout params, without attaching to it.
     */
    public static View inflate(@LayoutRes int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static int dpToPx(Context context, double dp) {
        return CommonUtils.dpToPx(context, (float) dp);
    }

    public static int dp2px(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * The default text size, 14sp, in pixels.
     */
    public static float getTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getDisplayMetrics(context));
    }

    /**
     * The tallest image a view draws in one piece (the usual texture limit).
     */
    public static int getMaxImageHeight() {
        return 4096;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * True when this click follows the last one within CLICK_INTERVAL.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean doubleClick = now - lastClickTime < CLICK_INTERVAL;
        lastClickTime = now;
        return doubleClick;
    }

    public static boolean isDoubleTap() {
        return isDoubleClick();
    }

    public static boolean isNotFastClick() {
        return !isDoubleClick();
    }

    public static boolean isClickAllowed() {
        return !isDoubleClick();
    }

    /**
     * A launcher start that only brings the running task to the front finishes the activity.
     */
    public static boolean shouldBlock(Activity activity) {
        if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            activity.finish();
            return true;
        }
        return false;
    }

    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
