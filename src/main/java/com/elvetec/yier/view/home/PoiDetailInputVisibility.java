/*
 * Shows the comment input on the POI detail screen while the keyboard is open and removes it from
 * the layout when the keyboard closes.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.util.KeyboardUtils;

final class PoiDetailInputVisibility implements KeyboardUtils.KeyboardListener {
    private final PoiDetailSingleActivity activity;

    PoiDetailInputVisibility(PoiDetailSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardStateChanged(boolean showing) {
        PoiDetailSingleActivity activity = this.activity;
        if (!showing) {
            activity.mInput.setVisibility(View.GONE);
        } else {
            activity.mInput.setVisibility(View.VISIBLE);
            // Focus goes to the text field only after the input has been made visible.
            activity.mText.requestFocus();
        }
    }
}
