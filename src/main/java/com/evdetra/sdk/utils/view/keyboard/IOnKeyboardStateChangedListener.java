package com.evdetra.sdk.utils.view.keyboard;

/**
 * stateCode is KeyboardListenLinearLayout.KEYBOARD_STATE_SHOW or KEYBOARD_STATE_HIDE.
 */
public interface IOnKeyboardStateChangedListener {
    void onKeyboardStateChanged(int stateCode);
}
