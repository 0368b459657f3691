/*
 * Func1 step that maps an emitted Topic to a stream of DetailItem values. It stores the topic on
 * the activity as a side effect.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.topic.mode.Topic;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

final class TopicLoadFunc implements Func1<Object, Observable<DetailItem>> {
    private final TopicProductDetailActivity activity;

    TopicLoadFunc(TopicProductDetailActivity topicProductDetailActivity) {
        this.activity = topicProductDetailActivity;
    }

    @Override
    public final Observable<DetailItem> call(Object obj) {
        // The topic is stored when call runs, before anything subscribes; fetchDetailItems runs
        // once for each subscription to the returned stream.
        Topic topic = activity.topic = (Topic) obj;
        // With unsafeCreate, RxJava adds no safety wrapper, so fetchDetailItems must itself stop
        // after unsubscribe.
        return Observable.unsafeCreate(subscriber -> TopicProductDetailActivity.fetchDetailItems(topic, (Subscriber) subscriber));
    }
}
