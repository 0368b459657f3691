/*
 * Static helpers that hide or force-show the soft keyboard through InputMethodManager. They can
 * also attach a ScrollOnKeyboardListener to an activity's decor view to track keyboard visibility
 * and optionally scroll a view.
 */
package com.elvetec.yier.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    /**
     * Uses the decor view's window token, so it works whichever view has focus. Any exception is
     * printed and swallowed.
     */
    public static void hideKeyboard(final Activity activity) {
        try {
            final InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                final View decor = activity.getWindow().getDecorView();
                if (decor != null) {
                    imm.hideSoftInputFromWindow(decor.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 强制显示键盘
     */
    public static void showKeyboard(final Activity activity, final View view) {
        // The view takes focus first so that the forced keyboard types into it.
        view.requestFocus();
        final InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null)
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public interface KeyboardListener {
        void onKeyboardStateChanged(boolean showing);
    }

    /**
     * The listener is added to the decor view's tree observer, and nothing in this class removes
     * it. Exceptions are printed and swallowed.
     */
    public static void addKeyboardListener(@NonNull final Activity anchorActivity, @Nullable final View scrollToView, final int scrollDuration, @Nullable final KeyboardListener observer) {
        try {
            final View root = anchorActivity.getWindow().getDecorView();
            final ScrollOnKeyboardListener listener = new ScrollOnKeyboardListener(root, scrollToView, scrollDuration, observer);
            root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void listenKeyboard(@NonNull final Activity anchorActivity, final View scrollToView) {
        // Uses zero scroll duration and no observer.
        KeyboardUtils.addKeyboardListener(anchorActivity, scrollToView, 0, null);
    }


}
