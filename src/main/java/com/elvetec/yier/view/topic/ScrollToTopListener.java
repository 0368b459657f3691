/*
 * Click handler that jumps the activity's list to its first item, but only when
 * ViewInflater.isNotFastClick allows the click.
 */
package com.elvetec.yier.view.topic;

import android.view.View;

import com.elvetec.yier.util.ViewInflater;

final class ScrollToTopListener implements View.OnClickListener {

	ScrollToTopListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (ViewInflater.isNotFastClick()) {
			activity.mRecycer.scrollToPosition(0);
		}
	}

	private final TopicDetailActivity activity;
}
