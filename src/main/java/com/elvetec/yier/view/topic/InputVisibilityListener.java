/*
 * Keeps the comment input bar in step with the soft keyboard. It hides the bar when the keyboard
 * closes, and shows it and focuses the text field when the keyboard opens.
 */
package com.elvetec.yier.view.topic;

import android.view.View;

import com.elvetec.yier.util.KeyboardUtils;

final class InputVisibilityListener implements KeyboardUtils.KeyboardListener {

	InputVisibilityListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onKeyboardStateChanged(boolean visible) {
		if (!visible) {
			activity.mInput.setVisibility(View.GONE);
		} else {
			activity.mInput.setVisibility(View.VISIBLE);
			activity.mText.requestFocus();
		}
	}

	private final TopicDetailActivity activity;
}
