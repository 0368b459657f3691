package com.evdetra.sdk.utils;

import android.util.Log;

/**
 * 日志工具类
 * 
 *
 */
public final class LogUtil {
    /**
     * Off by default, so logError prints nothing until this is set to true.
     */
    public static boolean logEnabled = false;

    /**
     * 错误日志输出
     * @param tag tag
     * @param info info
     */
    public static void logError(String tag, String info) {
        if (logEnabled) {
            Log.e(tag, info);
        }
    }

}
