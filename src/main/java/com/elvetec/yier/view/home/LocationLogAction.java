/*
 * Receives each emitted LocationInfo and builds a text message from a fixed prefix followed by its
 * city.
 */
package com.elvetec.yier.view.home;

import com.elvetec.yier.api.mode.LocationInfo;

import rx.functions.Action1;

final class LocationLogAction implements Action1 {
        private final HomeTopicFragment fragment;

        LocationLogAction(HomeTopicFragment homeTopicFragment) {
            fragment = homeTopicFragment;
        }

        public void call(Object _o) {
            LocationInfo o = (LocationInfo) _o;
            new StringBuilder("定位成功: ").append(o.city);
        }
    }
