/*
 * Maps a loaded topic to an observable of its detail items. It stores the topic on the activity
 * first, then builds the stream with TopicDetailSubscribe.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.topic.mode.Topic;

import rx.Observable;
import rx.functions.Func1;

final class TopicMapFunc implements Func1<Object, Observable<DetailItem>> {

	@Override
	public final Observable<DetailItem> call(Object obj) {
		Topic topic = (Topic) obj;
		activity.topic = topic;
		return Observable.unsafeCreate(new TopicDetailSubscribe(activity, topic));
	}

	TopicMapFunc(TopicDetailActivity activity) {
		this.activity = activity;
	}

	private final TopicDetailActivity activity;
}
