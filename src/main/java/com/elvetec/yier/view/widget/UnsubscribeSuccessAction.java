package com.elvetec.yier.view.widget;

import com.elvetec.yier.event.AuthorEvent;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

/**
 * Unfollowing succeeded: the author is marked, the view redrawn, and other views told through an
 * AuthorEvent.
 */
final class UnsubscribeSuccessAction implements Action1 {
    private final SubscribeLayout subscribeView;

    UnsubscribeSuccessAction(SubscribeLayout subscribeView) {
        this.subscribeView = subscribeView;
    }

    @Override
    public final void call(Object result) {
        subscribeView.author.followed = false;
        subscribeView.unsubscribe();
        RxBus.getInstance().post(new AuthorEvent(subscribeView.author));
    }
}
