package com.elvetec.yier.view.home;

import rx.functions.Action0;

/**
 * Each invocation reloads the author page through loadData(true).
 */
final class AuthorRefreshAction implements Action0 {
    private final AuthorActivity activity;

    AuthorRefreshAction(AuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        activity.loadData(true);
    }
}
