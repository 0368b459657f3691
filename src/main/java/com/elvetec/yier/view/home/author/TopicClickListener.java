/*
 * Opens the topic detail screen when an item in an author's topic strip is tapped. It takes the
 * Context from the AuthorHolder given at construction and the id from the tapped Topic.
 */
package com.elvetec.yier.view.home.author;

import android.content.Context;
import android.view.View;

import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class TopicClickListener<T> implements ItemListeners.OnItemClickListener {
    final AuthorHolder authorHolder;

    @Override
    public final void onItemClick(View view, int position, Object item) {
        Topic topic = (Topic) item;
        Context context = authorHolder.getContext();
        Navigator.openTopicDetail(context, topic.getId());
    }

    TopicClickListener(AuthorHolder holder) {
        authorHolder = holder;
    }
}
