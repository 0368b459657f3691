/*
 * Item click handler for topic search results. It casts the clicked item to Topic and opens its
 * detail screen by id, using the fragment's context.
 */
package com.elvetec.yier.view.search;

import android.view.View;

import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class TopicItemClickListener implements ItemListeners.OnItemClickListener {

    private final SearchTopics fragment;

    @Override
    public final void onItemClick(View view, int position, Object data) {
        SearchTopics activity = this.fragment;
        // The clicked item must be a Topic; any other type throws ClassCastException.
        Topic topic = (Topic) data;
        Navigator.openTopicDetail(activity.getContext(), topic.id);
    }

    TopicItemClickListener(SearchTopics fragment) {
        this.fragment = fragment;
    }

}
