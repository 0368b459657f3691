package com.elvetec.yier.view.home;

import rx.functions.Action0;

/**
 * Shows the cancelable loading circle when the author page starts loading; the completion hides it.
 */
final class AuthorRefreshAction implements Action0 {
    private final AuthorActivity activity;

    AuthorRefreshAction(AuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        activity.showCircleLoading(true);
    }
}
