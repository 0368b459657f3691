/*
 * Switches the sign-up password field between visible and masked text when its checkbox changes.
 */
package com.elvetec.yier.view;

import android.text.InputType;
import android.widget.CompoundButton;

final class SignUpPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    private final SignUpStepOne activity;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Changing the input type can move the cursor, so the selection end is read first and
        // restored afterwards. For example, a cursor after the fourth character stays there.
        int selectionEnd = activity.mPassword.getSelectionEnd();
        activity.mPassword.setInputType(
                checked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        activity.mPassword.setSelection(selectionEnd);
    }

    SignUpPasswordVisibilityListener(SignUpStepOne signUpStepOne) {
        activity = signUpStepOne;
    }
}
