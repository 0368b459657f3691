package com.elvetec.yier.view.widget;

import com.elvetec.yier.event.AuthorEvent;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

/**
 * Following succeeded: the author is marked, the view redrawn, and other views told through an
 * AuthorEvent.
 */
final class SubscribeResultAction implements Action1 {
    private final SubscribeLayout subscribeView;

    SubscribeResultAction(SubscribeLayout subscribeView) {
        this.subscribeView = subscribeView;
    }

    @Override
    public final void call(Object result) {
        subscribeView.author.followed = true;
        subscribeView.subscribe();
        RxBus.getInstance().post(new AuthorEvent(subscribeView.author));
    }
}
