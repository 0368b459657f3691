/*
 * Handles a load failure: it first restores the fragment's loaded-data view, then hands the
 * Throwable to ErrorHandler together with the fragment.
 */
package com.elvetec.yier.view.home;

import com.elvetec.yier.util.ErrorHandler;

import rx.functions.Action1;

final class LoadErrorAction implements Action1 {
    private final HomeTopicFragment fragment;

    LoadErrorAction(HomeTopicFragment homeTopicFragment) {
        fragment = homeTopicFragment;
    }

    @Override
    public void call(Object _o) {
        final Throwable o = (Throwable) _o;
        fragment.showLoadedData();
        ErrorHandler.handle(fragment, o);
    }
}
