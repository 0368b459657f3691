package com.elvetec.yier.view.topic;

import java.util.List;

import rx.functions.Action1;

final class TopicListAction implements Action1 {
    private final TopicProductDetailActivity activity;

    TopicListAction(TopicProductDetailActivity topicProductDetailActivity) {
        this.activity = topicProductDetailActivity;
    }

    @Override
    public final void call(Object obj) {
        TopicProductDetailActivity detailActivity = this.activity;
        List list = (List) obj;
        // Loading is hidden and the adapter filled before showTitle runs, so it sees the new
        // items.
        detailActivity.hideLoading();
        detailActivity.adapter.setItems(list);
        detailActivity.showTitle();
    }
}
