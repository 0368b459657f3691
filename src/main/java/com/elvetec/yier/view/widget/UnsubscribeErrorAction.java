package com.elvetec.yier.view.widget;

import com.elvetec.yier.util.ErrorHandler;

import rx.functions.Action1;

/**
 * Unfollowing failed: the error is shown and the view keeps its state.
 */
final class UnsubscribeErrorAction implements Action1 {
    private final SubscribeLayout subscribeView;

    UnsubscribeErrorAction(SubscribeLayout subscribeView) {
        this.subscribeView = subscribeView;
    }

    @Override
    public final void call(Object throwable) {
        ErrorHandler.handle((Throwable) throwable, subscribeView.getContext());
    }
}
