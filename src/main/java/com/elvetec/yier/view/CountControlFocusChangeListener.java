/*
 * Validates the typed quantity when the soft keyboard hides, and shows the text cursor only while
 * the keyboard is visible.
 */
package com.elvetec.yier.view;

import android.text.TextUtils;

import com.elvetec.yier.util.KeyboardUtils;

final class CountControlFocusChangeListener implements KeyboardUtils.KeyboardListener {
    private final CountControlLayout layout;

    @Override // com.elvetec.yier.util.KeyboardUtils.KeyboardListener
    public final void onKeyboardStateChanged(boolean visible) {
        layout.mText.setCursorVisible(visible);
        if (!visible) {
            // An empty field falls back to a quantity of one.
            if (TextUtils.isEmpty(layout.mText.getText())) {
                layout.setCount(1);
            } else if (Integer.valueOf(layout.mText.getText().toString()).intValue() > layout.sku.stock) {
                layout.mText.setText(String.valueOf(layout.sku.stock));
                layout.setCount(layout.sku.stock);
            } else {
                // Otherwise the count already held by the SKU is applied again, not the parsed
                // text.
                layout.setCount(layout.sku.count);
            }
        }
    }

    CountControlFocusChangeListener(CountControlLayout countControlLayout) {
        layout = countControlLayout;
    }
}
