/*
 * Click handler on the detail screen that scrolls the recycler back to position 0 only when
 * ViewInflater.isDoubleClick reports a double click. Any other click does nothing.
 */
package com.elvetec.yier.view.topic;

import android.view.View;

import com.elvetec.yier.util.ViewInflater;

final class TopicProductScrollToTopListener implements View.OnClickListener {
    private final TopicProductDetailActivity activity;

    TopicProductScrollToTopListener(TopicProductDetailActivity topicProductDetailActivity) {
        this.activity = topicProductDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        TopicProductDetailActivity detailActivity = this.activity;
        if (ViewInflater.isDoubleClick()) {
            detailActivity.mRecycer.scrollToPosition(0);
        }
    }
}
