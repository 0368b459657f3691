/*
 * Hides or toggles the soft keyboard for an Activity through InputMethodManager.
 */
package com.evdetra.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘隐藏显示
 * 
 * 
 */
public final class KeyboardUtil {

    /**
     * 隐藏键盘
     * 
     * @param context
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (imm.isActive()) {
            // peekDecorView returns null when the window has no decor view yet, and then nothing
            // is hidden; otherwise the decor view's window token closes the keyboard.
            View currentFocus = context.getWindow().peekDecorView();
            context.getWindow().getDecorView();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * 切换键盘显示状态
     * 
     * @param context
     */
    public static void toggleKeyboard(Activity context) {
        // SHOW_FORCED shows the keyboard when it is hidden, and HIDE_NOT_ALWAYS lets the toggle
        // hide it when it is shown.
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 切换键盘
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
