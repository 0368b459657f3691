/*
 * Item-click handler for the collected-topic list. It casts the clicked item to Topic and opens
 * that topic's detail through Navigator with the fragment's context; the view and position go
 * unused.
 */
package com.elvetec.yier.view.topic;

import android.view.View;

import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class TopicClickListener implements ItemListeners.OnItemClickListener {
    private final TopicCollectFragment fragment;

    TopicClickListener(TopicCollectFragment topicCollectFragment) {
        this.fragment = topicCollectFragment;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        TopicCollectFragment topicCollectFragment = this.fragment;
        Topic topic = (Topic) obj;
        Navigator.openTopicDetail(topicCollectFragment.getContext(), topic.id);
    }
}
