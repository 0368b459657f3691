/*
 * Stores one-shot boolean flags, such as first withdrawal or first offline payment, in a private
 * SharedPreferences file.
 */
package com.evdetra.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置
 * 
 *
 */
public final class PrefsUtil {
    public static String PREFS_NAME = "evdetra_sdk_data";

    public static String is_first_withdraw = "is_first_withdraw";
    public static String is_first_offlinePay = "is_first_offlinePay";

    /**
     *  清除标记
     * @param context 上下文
     * @param key key
     */
    public static void clearFlag(Context context, String key)  {
        // Writes false; commit saves synchronously on the calling thread.
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, false);
        editor.commit();
    }

    /**
     * 判断标记
     * @param context 上下文
     * @param key key
     * @return  判断结果
     */
    public static boolean isFlagSet(Context context, String key) {
        // A key that was never cleared reads true, so isFlagSet stays true until clearFlag is
        // called once for it.
        return getPrefs(context).getBoolean(key, true);
    }
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

}
