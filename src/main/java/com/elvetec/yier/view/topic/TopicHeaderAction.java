package com.elvetec.yier.view.topic;

import android.text.TextUtils;

import com.elvetec.yier.event.TypedPointEvent;

import rx.functions.Action1;

/**
 * Answers header-position requests from the bus. Product headers never answer.
 */
final class TopicHeaderAction implements Action1 {
    private final TopicDetailAdapter.TopicHeaderHolder holder;

    TopicHeaderAction(TopicDetailAdapter.TopicHeaderHolder topicHeaderHolder) {
        this.holder = topicHeaderHolder;
    }

    @Override
    public final void call(Object obj) {
        TopicDetailAdapter.TopicHeaderHolder headerHolder = this.holder;
        TypedPointEvent event = (TypedPointEvent) obj;
        // A request without a point asks for the header image position once it is laid out
        if (event.point == null && event.type == 16711682 && !TextUtils.equals(headerHolder.topic.type, "product")) {
            headerHolder.mIv.post(new HeaderLocationRunnable(headerHolder));
        }
    }
}
