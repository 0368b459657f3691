/*
 * Follows keyboard visibility for the quantity field of CartConfirmActivity. The cursor shows only
 * while the keyboard is up, and a field left empty is reset to 1 when the keyboard closes.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;

import com.elvetec.yier.util.KeyboardUtils;

final class CartNumberFocusListener implements KeyboardUtils.KeyboardListener {
  private final CartConfirmActivity activity;

  @Override
  public final void onKeyboardStateChanged(boolean visible) {
    activity.mNumber.setCursorVisible(visible);
    // an emptied quantity falls back to 1 once the keyboard is gone
    if (!visible && TextUtils.isEmpty(activity.mNumber.getText())) {
      activity.mNumber.setText("1");
    }
  }

  CartNumberFocusListener(CartConfirmActivity activity) {
    this.activity = activity;
  }
}
