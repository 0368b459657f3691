/*
 * Shows the topic guide overlay once, when a point event of the matching type arrives. It inflates
 * the guide into the window's decor view, places its content at the event's point, loads the
 * author's avatar and hands paging and removal to GuideClickListener.
 */
package com.elvetec.yier.view.topic;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.elvetec.yier.R;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.TypedPointEvent;
import com.elvetec.yier.image.ImageLoader;

import rx.functions.Action1;

final class GuideShowAction implements Action1 {

	GuideShowAction(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void call(Object obj) {
		TypedPointEvent type = (TypedPointEvent) obj;
		if (type != null && type.type == 16711682 && type.point != null) {
			Point point = type.point;
			// The first-visit flag is cleared before the overlay is built, so later events skip
			// this block.
			if (UserPrefs.isTopicFirst()) {
				UserPrefs.clearTopicFirst();
				ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
				View view = ViewInflater.inflate(R.layout.layout_topic_guide, contentView);
				activity.flipper = (ViewFlipper) view.findViewById(R.id.vs_home);
				LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_container);

				// Left and top padding move the guide content to the event's point. A point of
				// (120, 300) pads 120px on the left and 300px on the top.
				container.setPadding(point.x, point.y, 0, 0);

				ImageView avatar = (ImageView) view.findViewById(R.id.iv_guide_avatar);
				if (activity.topic != null && activity.topic.author != null) {
					ImageLoader.loadWithPlaceholderRes(avatar, activity.topic.author.avatar, R.drawable.ic_launcher);
				} else {
					ImageLoader.loadDefault(avatar);
				}

				activity.flipper.setOnClickListener(new GuideClickListener(activity, contentView, view));
				contentView.addView(view);
				// Raises the overlay above the decor view's other children.
				view.bringToFront();
			}
		}
	}

	private final TopicDetailActivity activity;
}
