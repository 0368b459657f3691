/*
 * Process-wide event bus: post pushes any object into one PublishSubject, and subscribe2 filters
 * that stream by class and files the resulting subscription under a tag key so unsubscribe2 can
 * cancel all of that tag's subscriptions at once. A PublishSubject does not replay, so a
 * subscriber sees only events posted after it subscribed.
 */
package com.elvetec.yier.event;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subscriptions.CompositeSubscription;

public final class RxBus {

    private final SerializedSubject<Object, Object> bus;

    private RxBus() {
        // SerializedSubject makes the bus thread safe
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed bus.
     */
    private static volatile RxBus instance;

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null)
                    instance = new RxBus();
            }
        }
        return instance;
    }

    public final void post(Object o) {
        bus.onNext(o);
    }

    // Subscriptions are grouped by the tag's toString() so they can be released together
    public final <T> void subscribe2(Object next, Class<T> cls, Action1<T> onNext, Action1<Throwable> onError) {
        // Every posted event of the type is delivered; handlers run on
        // the main thread.
        Subscription subscription = bus.ofType(cls).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
        // Created lazily on the first subscribe; unsubscribe2 tolerates it still being null.
        if (subscriptions == null)
            subscriptions = new HashMap<>();
        final String key = next.toString();
        // An existing group for the key gets the new subscription added, so repeated subscribe2
        // calls with one tag accumulate under it.
        if (subscriptions.get(key) != null)
            subscriptions.get(key).add(subscription);
        else {
            CompositeSubscription compositeSubscription = new CompositeSubscription();
            compositeSubscription.add(subscription);
            subscriptions.put(key, compositeSubscription);
        }
    }

    private HashMap<String, CompositeSubscription> subscriptions;

    public final void unsubscribe2(Object obj) {
        if (subscriptions != null) {
            final String key = obj.toString();
            if (subscriptions.containsKey(key)) {
                if (subscriptions.get(key) != null)
                    subscriptions.get(key).unsubscribe();
                // The key must go, because an unsubscribed CompositeSubscription immediately
                // unsubscribes anything later added to it; removing it lets a later subscribe2
                // with this tag start a fresh group.
                subscriptions.remove(key);
            }
        }
    }

}
