/*
 * Keyboard-state callback that writes each reported value into
 * BaseSearchFragment.shouldHideKeyboard, so the field holds the latest reported state.
 */
package com.elvetec.yier.view.search;

import com.elvetec.yier.util.KeyboardUtils;

final class SearchFlagListener implements KeyboardUtils.KeyboardListener {

    private final BaseSearchFragment fragment;

    @Override
    public final void onKeyboardStateChanged(boolean shouldHide) {
        BaseSearchFragment fragment = this.fragment;
        fragment.shouldHideKeyboard = shouldHide;
    }

    SearchFlagListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }
}
