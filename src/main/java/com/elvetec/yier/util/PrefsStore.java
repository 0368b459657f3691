package com.elvetec.yier.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store, the preferences file "SharedPreferences".
 */
public final class PrefsStore {

    private static final String FILE_NAME = "SharedPreferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return prefs(context).edit();
    }

    public static void putString(Context context, String key, String value) {
        getEditor(context).putString(key, value).apply();
    }

    /**
     * Null when the key is not set.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getEditor(context).putInt(key, value).apply();
    }

    /**
     * 0 when the key is not set.
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
