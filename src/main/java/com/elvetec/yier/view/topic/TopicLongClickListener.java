/*
 * Long-press handler for the collected-topic list that shows a confirmation dialog before removing
 * the pressed topic.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.recycler.ItemListeners;

final class TopicLongClickListener implements ItemListeners.OnItemLongClickListener {
    private final TopicCollectFragment fragment;

    TopicLongClickListener(TopicCollectFragment topicCollectFragment) {
        this.fragment = topicCollectFragment;
    }

    @Override
    public final boolean onItemLongClick(int i, Object obj) {
        TopicCollectFragment topicCollectFragment = this.fragment;
        Topic topic = (Topic) obj;
        // The dialog is built once and cached on the fragment. Later presses reuse it and only
        // replace the confirm listener, so confirming acts on the topic pressed last.
        if (topicCollectFragment.alertDialog == null) {
            BulbAlertDialog.Builder builder = new BulbAlertDialog.Builder();
            builder.mTitle = "\u63d0\u793a";
            builder.message = "\u662f\u5426\u53d6\u6d88\u6536\u85cf";
            topicCollectFragment.alertDialog = builder.build();
        }
        topicCollectFragment.alertDialog.confirmListener = new TopicDeleteConfirm(topicCollectFragment, topic, i);
        topicCollectFragment.alertDialog.show(topicCollectFragment.getFragmentManager(), "deleteDialog");
        // Returning true marks the long press as consumed.
        return true;
    }
}
