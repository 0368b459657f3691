/*
 * Makes a view focusable in touch mode and moves focus to it, such as an input field.
 */
package com.evdetra.sdk.utils;

import android.view.View;

/**
 * 聚焦控制
 * 
 */
public final class FocusUtil {

    /**
     * 设置输入框聚焦
     * 
     * @param view
     */
    public static void requestFocus(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setFocusable(true);
    }

}
