/*
 * Ignores the emitted value and calls the fragment's loadAdvertisement on each emission.
 */
package com.elvetec.yier.view.home;

import rx.functions.Action1;

final class FragmentRefreshAction implements Action1 {
    private final HomeTopicFragment fragment;

    FragmentRefreshAction(HomeTopicFragment homeTopicFragment) {
        fragment = homeTopicFragment;
    }

    @Override
    public void call(Object _o) {
        fragment.loadAdvertisement();
    }
}
