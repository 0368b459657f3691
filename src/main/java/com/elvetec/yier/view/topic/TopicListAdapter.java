/*
 * Topic list adapter built on EmptyStateAdapter. Each item row inflates holder_topic_info into a
 * TopicListHolder, and binding passes the topic at the same index of the inherited list to
 * bindData.
 */
package com.elvetec.yier.view.topic;

import android.view.ViewGroup;

import com.elvetec.yier.R;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.topic.holder.TopicListHolder;

public class TopicListAdapter extends EmptyStateAdapter<Topic> {
    @Override
    public BindableViewHolder<Topic> onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        return new TopicListHolder(ViewInflater.inflate(R.layout.holder_topic_info, viewGroup));
    }

    @Override
    public void bindItem(BindableViewHolder<Topic> bindableViewHolder, int i) {
        bindableViewHolder.bindData(this.list.get(i));
    }
}
