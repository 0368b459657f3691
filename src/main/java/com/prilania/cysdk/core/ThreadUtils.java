package com.prilania.cysdk.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread. setMainLooper must be called before the first post.
 */
public final class ThreadUtils {
    private static Handler mainHandler;

    public static void setMainLooper(Looper looper) {
        mainHandler = new Handler(looper);
    }

    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void removeTask(Runnable task) {
        mainHandler.removeCallbacks(task);
    }
}
