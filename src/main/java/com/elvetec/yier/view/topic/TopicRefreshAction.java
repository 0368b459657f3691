/*
 * Rx callback that ignores its argument and reloads the collected-topic fragment whenever
 * something is emitted.
 */
package com.elvetec.yier.view.topic;

import rx.functions.Action1;

final class TopicRefreshAction implements Action1 {
    private final TopicCollectFragment fragment;

    TopicRefreshAction(TopicCollectFragment topicCollectFragment) {
        this.fragment = topicCollectFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.reload();
    }
}
