package com.elvetec.yier.view;

import android.widget.CompoundButton;

/**
 * Toggles whether the sign-up password is shown in plain text.
 */
final class SignUpPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    private final SignUpStepOne activity;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Changing the input type resets the cursor. The selection end is read first and restored
        // afterwards, so the caret stays where the user left it.
        int selectionEnd = activity.mPassword.getSelectionEnd();
        // 145: visible password text, 129: hidden password text
        activity.mPassword.setInputType(checked ? 145 : 129);
        activity.mPassword.setSelection(selectionEnd);
    }

    SignUpPasswordVisibilityListener(SignUpStepOne signUpStepOne) {
        activity = signUpStepOne;
    }
}
