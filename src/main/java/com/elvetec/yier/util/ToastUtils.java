package com.elvetec.yier.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The app's toasts. One toast is kept, so a new message replaces the one still showing.
 */
public final class ToastUtils {

    private static Context appContext;
    private static Toast toast;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void show(Context context, @StringRes int message) {
        showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        make(context, message, Toast.LENGTH_SHORT, 0);
    }

    public static void showToast(Context context, @StringRes int message) {
        showToast(context, context.getString(message));
    }

    public static void showToastRes(Context context, @StringRes int message) {
        showToast(context, message);
    }

    public static void showSuccess(Context context, String message) {
        showToast(context, message);
    }

    public static void showError(Context context, String message) {
        showToast(context, message);
    }

    public static void showCenterToast(Context context, String message) {
        make(context, message, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showTopToast(Context context, String message) {
        make(context, message, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * An empty message shows nothing; gravity 0 keeps the system's place.
     */
    private static void make(Context context, String message, int duration, int gravity) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(appContext != null ? appContext : context.getApplicationContext(), message, duration);
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
