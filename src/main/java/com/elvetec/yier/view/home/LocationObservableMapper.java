package com.elvetec.yier.view.home;

import rx.Observable;
import rx.c.g;

/**
 * Turns each emitted Boolean into a fresh location Observable for the fragment.
 */
final class LocationObservableMapper implements g {
        private final HomeTopicFragment fragment;

        LocationObservableMapper(HomeTopicFragment homeTopicFragment) {
            fragment = homeTopicFragment;
        }

        @Override
        public Object z(Object _o) {
            // Any value that isn't a Boolean makes this cast throw.
            Boolean b = (Boolean) _o;
            return Observable.create(new LocationSubscribe(fragment, b));
        }
    }
