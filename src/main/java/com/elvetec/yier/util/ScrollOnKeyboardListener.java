/*
 * Global layout listener that decides whether the soft keyboard is shown from how far the window's
 * visible frame falls short of the root view's height. When shown, it scrolls the anchor view just
 * enough to keep the input view plus an extra offset above the visible bottom and reports true to
 * the optional KeyboardListener. When hidden, it scrolls the anchor back to the top and reports
 * false.
 */
package com.elvetec.yier.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class ScrollOnKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View anchorView;
    private final View inputView;
    private final int offset;
    private final KeyboardUtils.KeyboardListener keyboardListener;

    @Override
    public final void onGlobalLayout() {
            View anchorView = this.anchorView;
            View inputView = this.inputView;
            int offset = this.offset;
            KeyboardUtils.KeyboardListener listener = this.keyboardListener;
            Rect r = new Rect();
            anchorView.getWindowVisibleDisplayFrame(r);

            int height = anchorView.getRootView().getHeight();
            // The part of the root view's height lying below the bottom of the visible frame.
            int heightDiff = height - r.bottom;
            // the keyboard counts as shown when it covers more than a quarter of the root view
            if (heightDiff > height / 4) {
                int[] loc = new int[2];

                int offsetY = 0;
                if (inputView != null) {
                    inputView.getLocationInWindow(loc);
                    // Example: input top at 1500, height 100, offset 20 and visible bottom 1400
                    // give offsetY 220; a zero or negative result means the input is already
                    // visible and nothing scrolls.
                    offsetY = loc[1] + inputView.getHeight() + offset - r.bottom;
                }

                if (offsetY > 0) {
                   // scrollTo is absolute, so repeated layout passes set the same position instead
                   // of adding up.
                   anchorView.scrollTo(0, offsetY);
                }

                // Called on every layout pass, so the listener may receive the same state several
                // times in a row.
                if (listener != null) {
                    listener.onKeyboardStateChanged(true);
                }
            } else {
                // The reset happens only when an input view was given, the only case in which a
                // scroll could have been applied.
                if (inputView != null) {
                    anchorView.scrollTo(0, 0);
                }

                if (listener != null) {
                    listener.onKeyboardStateChanged(false);
                }
            }
        }

    ScrollOnKeyboardListener(View anchorView, View inputView, int baseOffset, KeyboardUtils.KeyboardListener keyboardListener) {
        this.anchorView = anchorView;
        this.inputView = inputView;
        this.offset = baseOffset;
        this.keyboardListener = keyboardListener;
    }
}
