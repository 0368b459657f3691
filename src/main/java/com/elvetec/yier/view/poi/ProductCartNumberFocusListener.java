/*
 * Keeps the cart quantity field mNumber in step with the soft keyboard. The cursor shows only
 * while the keyboard is open, and when the keyboard closes on an empty field the text is reset to
 * "1", so the quantity is never left blank.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;

import com.elvetec.yier.util.KeyboardUtils;

final class ProductCartNumberFocusListener implements KeyboardUtils.KeyboardListener {
    private final ProductCartConfirmActivity activity;

    ProductCartNumberFocusListener(ProductCartConfirmActivity productCartConfirmActivity) {
        this.activity = productCartConfirmActivity;
    }

    @Override
    public final void onKeyboardStateChanged(boolean z) {
        ProductCartConfirmActivity productCartConfirmActivity = this.activity;
        productCartConfirmActivity.mNumber.setCursorVisible(z);
        if (!z && TextUtils.isEmpty(productCartConfirmActivity.mNumber.getText())) {
            productCartConfirmActivity.mNumber.setText("1");
        }
    }
}
