/*
 * Keeps the quantity field mNumber in step with the soft keyboard. The cursor is visible only
 * while the keyboard is open.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;

import com.elvetec.yier.util.KeyboardUtils;

final class ConfirmNumberFocusListener implements KeyboardUtils.KeyboardListener {
    private final ProductConfirmActivity activity;

    ConfirmNumberFocusListener(ProductConfirmActivity productConfirmActivity) {
        this.activity = productConfirmActivity;
    }

    @Override
    public final void onKeyboardStateChanged(boolean z) {
        ProductConfirmActivity productConfirmActivity = this.activity;
        productConfirmActivity.mNumber.setCursorVisible(z);
        // The reset happens only when the keyboard closes, so the user can clear the field while
        // typing. A field left empty then reads "1".
        if (!z && TextUtils.isEmpty(productConfirmActivity.mNumber.getText())) {
            productConfirmActivity.mNumber.setText("1");
        }
    }
}
