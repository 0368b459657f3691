/*
 * Check-change listener that switches LoginActivity's password field between visible text and
 * masked password input.
 */
package com.elvetec.yier.view;

import android.text.InputType;
import android.widget.CompoundButton;

final class LoginPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	private final LoginActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		LoginActivity activity = this.activity;
		// The selection end is read before the input type changes and set again afterwards, so the
		// cursor keeps its offset after the switch.
		int selectionEnd = activity.mEtPassword.getSelectionEnd();
		activity.mEtPassword.setInputType(
				b ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
						InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		activity.mEtPassword.setSelection(selectionEnd);
	}

	LoginPasswordVisibilityListener(LoginActivity activity) {
		this.activity = activity;
	}
}
