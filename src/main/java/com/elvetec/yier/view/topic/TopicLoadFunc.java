package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.topic.mode.Topic;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

final class TopicLoadFunc implements Func1 {
    private final TopicProductDetailActivity activity;

    TopicLoadFunc(TopicProductDetailActivity topicProductDetailActivity) {
        this.activity = topicProductDetailActivity;
    }

    @Override
    public final Object call(Object obj) {
        // The topic is stored on the activity before any item is emitted.
        Topic topic = activity.mTopic = (Topic) obj;
        // With unsafeCreate, RxJava adds no safety wrapper, so emitTopicItems must itself stop
        // after unsubscribe.
        return Observable.unsafeCreate(subscriber -> TopicProductDetailActivity.emitTopicItems(topic, (Subscriber) subscriber));
    }
}
