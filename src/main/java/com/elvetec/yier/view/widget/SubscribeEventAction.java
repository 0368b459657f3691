/*
 * Keeps a subscribe widget in step with author events by switching it to subscribed or
 * unsubscribed to match the event author's followed flag.
 */
package com.elvetec.yier.view.widget;

import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.event.AuthorEvent;

import rx.functions.Action1;

final class SubscribeEventAction implements Action1 {
    private final SubscribeLayout subscribeView;

    @Override public final void call(Object o) {
        SubscribeLayout subscribeView = this.subscribeView;
        Author author = ((AuthorEvent) o).author;
        // The event applies only when both authors are present and their ids match; events for
        // other authors are ignored.
        if (subscribeView.author != null && author != null && subscribeView.author.id == author.id) {
            if (!author.followed) {
                subscribeView.unsubscribe();
            } else {
                subscribeView.subscribe();
            }
        }
    }

    SubscribeEventAction(SubscribeLayout subscribeView) {
        this.subscribeView = subscribeView;
    }
}
