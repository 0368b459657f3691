/*
 * Layout listener that judges whether the soft keyboard is open from how much of the root view
 * lies below the visible window frame. When open, it scrolls the given view so the focused input
 * of OrderConfirmActivity, mEtMsg or mNumber, sits above the visible bottom edge. When closed, it
 * resets the scroll, hides both cursors and puts "1" back into an empty quantity field.
 */
package com.elvetec.yier.view.poi;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elvetec.yier.util.CommonUtils;

final class InputFocusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final OrderConfirmActivity activity;

    private final View view;

    InputFocusLayoutListener(OrderConfirmActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        OrderConfirmActivity activity = this.activity;
        View view = this.view;
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        view.getWindowVisibleDisplayFrame(r);
        // Example: a root height of 1920 and a visible bottom of 1100 give 820, well above the
        // threshold. With nothing covering the window, the difference stays small.
        int heightDiff = view.getRootView().getHeight() - r.bottom;
        View focusEdit = null;
        int[] location = new int[2];
        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            if (activity.mEtMsg.hasFocus()) {
                activity.mEtMsg.requestFocus();
                activity.mEtMsg.setCursorVisible(true);
                activity.mEtMsg.getLocationInWindow(location);
                focusEdit = activity.mEtMsg;
            }
            // Checked after mEtMsg, so if both report focus, mNumber's location and view are the
            // ones used.
            if (activity.mNumber.hasFocus()) {
                activity.mNumber.requestFocus();
                activity.mNumber.setCursorVisible(true);
                activity.mNumber.getLocationInWindow(location);
                focusEdit = activity.mNumber;
            }
            // If the keyboard is up but neither field has focus, nothing is scrolled.
            if (focusEdit == null) {
                return;
            }
            // Computes how far the field's bottom, plus the dpToPx(activity, 10) margin, extends
            // past the visible bottom. For example, top 1000, height 120, margin 30 and bottom
            // 1100 give 50, so the view scrolls up by 50. A result of 0 or less means the field is
            // already visible.
            int y = location[1] + focusEdit.getHeight() + CommonUtils.dpToPx(activity, 10)
                    - r.bottom;
            if (y > 0) {
                view.scrollTo(0, y);
            }
        } else {
            view.scrollTo(0,0);
            activity.mEtMsg.setCursorVisible(false);
            // Once the keyboard closes, an emptied quantity field is refilled with "1", so it
            // never stays blank.
            if (TextUtils.isEmpty(activity.mNumber.getText())) {
                activity.mNumber.setText("1");
            }
            activity.mNumber.setCursorVisible(false);
        }
    }
}
