/*
 * Runs buildItems for its captured result each time it is subscribed, then completes. Exceptions,
 * including the null checks inside buildItems, go to onError instead. The return keeps onCompleted
 * from following an error, so the subscriber sees one terminal event. Rows emitted before a
 * failure have already reached the subscriber by then.
 */
package com.elvetec.yier.view.home.tab;

import kotlin.jvm.internal.Intrinsics;

import com.elvetec.yier.api.home.mode.HomeTopicResult;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the list items built from one topics result.
 */
final class TopicItemsOnSubscribe<T> implements Observable.OnSubscribe {

    final TopicResultMapper mapper;
    final HomeTopicResult result;

    TopicItemsOnSubscribe(TopicResultMapper mapper, HomeTopicResult result) {
        this.mapper = mapper;
        this.result = result;
    }

    @Override
    public final void call(Object object) {
        Subscriber subscriber = (Subscriber) object;
        subscriber.onStart();
        try {
            HomeTopicResult it1 = this.result;
            Intrinsics.checkExpressionValueIsNotNull(it1, "it1");
            Subscriber it = subscriber;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            HomeTopicsFragment.buildItems(it1, subscriber);
        } catch (Exception e) {
            subscriber.onError((Throwable) e);
            return;
        }
        subscriber.onCompleted();
    }
}
