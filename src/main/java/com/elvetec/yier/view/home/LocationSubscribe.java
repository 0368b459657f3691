/*
 * Runs on subscription. With the flag true, it calls onStart, wraps the subscriber in a
 * SubscriberLocationListener and starts a location client built for the fragment's context. With
 * the flag false, the subscriber gets an ApiException with code 701 at once.
 */
package com.elvetec.yier.view.home;

import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.location.LocationClientFactory;
import com.elvetec.yier.location.SubscriberLocationListener;

import rx.Observable;
import rx.Subscriber;

final class LocationSubscribe implements Observable.OnSubscribe {
        private final HomeTopicFragment fragment;
        private final Boolean flag;

        LocationSubscribe(HomeTopicFragment homeTopicFragment, Boolean _flag) {
            fragment = homeTopicFragment;
            flag = _flag;
        }

        public void call(Object _subscriber) {
            Subscriber sub = (Subscriber) _subscriber;
            // The Boolean is unboxed here, so a null flag throws NullPointerException.
            if(flag) {
                sub.onStart();
                SubscriberLocationListener loc = new SubscriberLocationListener(sub);

                LocationClientFactory.create(fragment.getContext(), loc).startLocation();
            } else {
                sub.onError(new ApiException(701, "定位失败"));
            }
        }
    }
