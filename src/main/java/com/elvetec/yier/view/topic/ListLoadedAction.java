/*
 * Receives the full list of detail items, hands it to the adapter and then shows the topic views.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.DetailItem;

import java.util.List;

import rx.functions.Action1;

final class ListLoadedAction implements Action1 {


    ListLoadedAction(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        List items = (List<DetailItem>) obj;
        activity.showEmptyView();
        activity.adapter.setItems(items);
        activity.showTopic();
    }

    private final TopicDetailActivity activity;
}
