/*
 * Rx callback that ignores its argument and reloads the followed-author fragment whenever
 * something is emitted.
 */
package com.elvetec.yier.view.topic;

import rx.functions.Action1;

final class AuthorRefreshAction implements Action1 {
    private final AuthorCollectFragment fragment;

    AuthorRefreshAction(AuthorCollectFragment authorCollectFragment) {
        this.fragment = authorCollectFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.reload();
    }
}
