/*
 * Appends each list emitted by an RxJava stream to the fragment's mItems list; a value that is not
 * an ArrayList fails the cast with ClassCastException.
 */
package com.elvetec.yier.view.home;

import java.util.ArrayList;

import rx.functions.Action1;

final class AddItemsAction implements Action1 {
    private final HomeTopicFragment fragment;

    AddItemsAction(HomeTopicFragment homeTopicFragment) {
        fragment = homeTopicFragment;
    }

    @Override
    public void call(Object _o) {
        final ArrayList o = (ArrayList) _o;
        fragment.mItems.addAll(o);
    }
}
