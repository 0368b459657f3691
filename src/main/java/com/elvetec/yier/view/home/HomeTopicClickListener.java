/*
 * Opens the topics screen, using the Context of the topic holder's item view.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class HomeTopicClickListener implements View.OnClickListener {
    private final HomeAdapter.TopicHolder holder;

    HomeTopicClickListener(HomeAdapter.TopicHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openTopics(holder.itemView.getContext());
    }
}
