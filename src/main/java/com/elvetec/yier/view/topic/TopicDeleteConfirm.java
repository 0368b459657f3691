/*
 * Confirm callback for the remove-topic dialog, holding the topic and list position captured at
 * long-press time.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class TopicDeleteConfirm implements BulbAlertDialog.ConfirmListener {
    private final TopicCollectFragment fragment;
    private final Topic topic;
    private final int position;

    TopicDeleteConfirm(TopicCollectFragment topicCollectFragment, Topic topic, int i) {
        this.fragment = topicCollectFragment;
        this.topic = topic;
        this.position = i;
    }

    @Override
    public final void onConfirm() {
        TopicCollectFragment topicCollectFragment = this.fragment;
        Topic topic = this.topic;
        int i = this.position;
        // The topic id is passed as a String through String.valueOf. The stored position and the
        // reply go to onDeleteResult, and errors are only printed.
        ApiClient.subscribeResult(ApiClient.getUserService().delWishTopic(String.valueOf(topic.id)), result -> topicCollectFragment.onDeleteResult(i, result), Throwable::printStackTrace);
    }
}
