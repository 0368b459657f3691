/*
 * Opens the topic detail screen for a clicked topic in the author list, skipping topics whose id
 * is 0.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class AuthorTopicClickListener implements ItemListeners.OnItemClickListener {

    private final AuthorActivity activity;

    AuthorTopicClickListener(AuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, int position, Object data) {
        // The item data must be a Topic; any other type throws ClassCastException.
        Topic topic = (Topic) data;
        if (topic.id != 0) {
            Navigator.openTopicDetail(activity, topic.id);
        }
    }
}
