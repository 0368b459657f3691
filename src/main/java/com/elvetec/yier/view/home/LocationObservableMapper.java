/*
 * Turns each emitted Boolean into a fresh Observable of LocationInfo. That Observable's
 * subscription is run by a LocationSubscribe holding the fragment and the flag, so locating starts
 * only once it is subscribed.
 */
package com.elvetec.yier.view.home;

import com.elvetec.yier.api.mode.LocationInfo;

import rx.Observable;
import rx.functions.Func1;

final class LocationObservableMapper implements Func1<Object, Observable<LocationInfo>> {
        private final HomeTopicFragment fragment;

        LocationObservableMapper(HomeTopicFragment homeTopicFragment) {
            fragment = homeTopicFragment;
        }

        @Override
        public Observable<LocationInfo> call(Object _o) {
            Boolean b = (Boolean) _o;
            return Observable.create(new LocationSubscribe(fragment, b));
        }
    }
