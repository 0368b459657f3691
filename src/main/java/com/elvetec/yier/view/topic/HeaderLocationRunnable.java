/*
 * Reads the header image's on-screen position and posts it on RxBus as a TypedPointEvent of type
 * 16711682. TopicHeaderAction posts this runnable on the image view so that measuring waits until
 * layout.
 */
package com.elvetec.yier.view.topic;

import android.graphics.Point;

import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.TypedPointEvent;

final class HeaderLocationRunnable implements Runnable {
    private final TopicDetailAdapter.TopicHeaderHolder holder;

    HeaderLocationRunnable(TopicDetailAdapter.TopicHeaderHolder topicHeaderHolder) {
        this.holder = topicHeaderHolder;
    }

    @Override
    public final void run() {
        TopicDetailAdapter.TopicHeaderHolder headerHolder = this.holder;
        int[] location = new int[2];
        headerHolder.mIv.getLocationOnScreen(location);
        RxBus.getInstance().post(new TypedPointEvent(16711682, new Point(location[0], location[1])));
    }
}
