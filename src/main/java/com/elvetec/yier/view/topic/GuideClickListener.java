/*
 * Click handler for the first-visit guide overlay. Each click raises the activity's count. While
 * the count stays at or below zero the flipper moves to the next page; after that the overlay is
 * removed and the activity's flipper reference is cleared.
 */
package com.elvetec.yier.view.topic;

import android.view.View;
import android.view.ViewGroup;

final class GuideClickListener implements View.OnClickListener {

	GuideClickListener(TopicDetailActivity activity, ViewGroup container, View guide) {
		this.activity = activity;
		this.container = container;
		this.guideView = guide;
	}

	@Override
	public final void onClick(View view) {
		Object o = activity;
		((TopicDetailActivity) o).count = ((TopicDetailActivity) o).count + 1;
		if (activity.count <= 0) {
			activity.flipper.showNext();
		} else {
			container.removeView(guideView);
			activity.flipper = null;
		}
	}

	private final TopicDetailActivity activity;
	private final ViewGroup container;
	private final View guideView;
}
