package com.elvetec.yier.view.widget;

import android.text.TextUtils;

import com.elvetec.yier.util.KeyboardUtils;

/**
 * Shows the cursor only while the keyboard is up. When it closes on an empty field, the count
 * goes back to 1.
 */
final class KeyboardVisibilityListener implements KeyboardUtils.KeyboardListener {
    private final OrderCountControlLayout layout;

    KeyboardVisibilityListener(OrderCountControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onKeyboardStateChanged(boolean visible) {
        layout.mText.setCursorVisible(visible);
        if (!visible && TextUtils.isEmpty(layout.mText.getText())) {
            layout.setCount(1);
        }
    }
}
