package com.amap.api.util;

import android.util.Log;

/**
 * Logs an error caught in an overlay method, tagged with its class and method.
 */
final class ErrorReporter {
    static void report(Throwable t, String className, String methodName) {
        Log.e("MultiPointOverlay", className + "." + methodName, t);
    }
}
