package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.topic.mode.Topic;

import rx.Observable;

final class TopicMapFunc implements rx.c.g {

	@Override
	public final Object z(Object obj) {
		Topic topic = (Topic) obj;
		// The topic is stored on the activity before the detail stream is built. Later actions
		// such as collect and guide read it from there.
		activity.topic = topic;
		return Observable.unsafeCreate(new TopicDetailSubscribe(activity, topic));
	}

	TopicMapFunc(TopicDetailActivity activity) {
		this.activity = activity;
	}

	private final TopicDetailActivity activity;
}
