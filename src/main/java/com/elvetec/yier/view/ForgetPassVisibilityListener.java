/*
 * Check-change listener that switches ForgetPassActivity's password field between visible text and
 * masked password input.
 */
package com.elvetec.yier.view;

import android.text.InputType;
import android.widget.CompoundButton;

final class ForgetPassVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	private final ForgetPassActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		ForgetPassActivity activity = this.activity;
		// The selection end is read before the input type changes and written back afterwards, so
		// the cursor stays at the same offset after the switch.
		int selectionEnd = activity.mPassword.getSelectionEnd();
		activity.mPassword.setInputType(
				b ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
						InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		activity.mPassword.setSelection(selectionEnd);
	}

	ForgetPassVisibilityListener(ForgetPassActivity activity) {
		this.activity = activity;
	}
}
