/*
 * Handles the reply to a request to add a topic to favorites. On success it shows a toast,
 * switches to the collected icon, sets the topic's favorite flag, posts a collect-changed event on
 * the bus and records an analytics event with the topic id and "true".
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.event.CollectChangedEvent;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

final class CollectSuccessAction implements Action1 {

	CollectSuccessAction(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void call(Object obj) {
		ApiResult r = (ApiResult) obj;
		// A failed result changes nothing: the icon and the topic flag keep their old values.
		if (r.isSuccess()) {
			ToastUtils.showToast(activity, "收藏成功");
			activity.mCollect.setImageResource(R.drawable.ic_top_collect);
			activity.topic.inFavorites = true;
			RxBus.getInstance().post(new CollectChangedEvent());
			AnalyticsTracker.trackEventWithDetails("专题",16714249,
					new String[]{String.valueOf(activity.topic.id), "true"});
		}
	}

	private final TopicDetailActivity activity;
}
