/*
 * Produces the detail item stream for a topic. It emits a header item, then the items parsed from
 * the topic's HTML body, then a comments item that CommentsLoadedAction appends before it
 * completes the stream.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.util.DetailParser;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import rx.Observable;
import rx.Subscriber;

final class TopicDetailSubscribe implements Observable.OnSubscribe {

	@Override
	public final void call(Object obj) {
		Subscriber subscriber = (Subscriber) obj;
		subscriber.onStart();
		// A null topic ends the stream with an error carrying code -1 and no items.
		if (topic == null) {
			subscriber.onError(new ApiException(-1, "获取数据失败！"));
			return;
		} else {
			final DetailItem header = new DetailItem(35);
			header.topic = topic;
			subscriber.onNext(header);
			Document document = Jsoup.parse(topic.composition);
			DetailParser.parse(document.body().children(), subscriber);
			// Completion is left to the comments request, so the stream stays open until the
			// comments load. If that request fails, the activity's onLoadError receives the
			// subscriber.
			ApiClient.handleResponse(ApiClient.getTopicService().topicComments(activity.topicId, 1))
					.subscribe(new CommentsLoadedAction(activity, subscriber),
							(Throwable throwable) -> activity.onLoadError(subscriber, throwable));
			return;
		}
	}

	TopicDetailSubscribe(TopicDetailActivity activity, Topic topic) {
		this.activity = activity;
		this.topic = topic;
	}

	private final TopicDetailActivity activity;
	private final Topic topic;
}
