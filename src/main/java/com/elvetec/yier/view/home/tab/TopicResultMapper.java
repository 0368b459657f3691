/*
 * flatMap function that wraps each HomeTopicResult in an Observable backed by
 * TopicItemsOnSubscribe, so the rows are built only when flatMap subscribes, not when the result
 * is mapped.
 */
package com.elvetec.yier.view.home.tab;

import com.elvetec.yier.api.home.mode.HomeTopicResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps a topics result to an observable of its list items.
 */
final class TopicResultMapper<T, R> implements Func1 {

    final HomeTopicsFragment fragment;

    TopicResultMapper(HomeTopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object object) {
        HomeTopicResult t = (HomeTopicResult) object;
        return Observable.unsafeCreate((Observable.OnSubscribe) new TopicItemsOnSubscribe<>(this, t));
    }
}
