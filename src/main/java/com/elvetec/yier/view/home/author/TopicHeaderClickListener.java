/*
 * Opens the detail screen for whichever topic the header pager is showing. On each click it reads
 * the holder's topics list and the pager's current item index at that moment, so it follows page
 * changes made after the listener was attached.
 */
package com.elvetec.yier.view.home.author;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.view.widget.TopicHeaderViewPager;

import java.util.ArrayList;

final class TopicHeaderClickListener implements View.OnClickListener {
    final TopicHeaderHolder holder;

    TopicHeaderClickListener(TopicHeaderHolder topicHeaderHolder) {
        this.holder = topicHeaderHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        try {
            Context context = this.holder.getContext();
            ArrayList<Topic> arrayList = this.holder.topics;
            if (arrayList == null) {
                Intrinsics.throwNpe();
            }
            View itemView = this.holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            TopicHeaderViewPager topicHeaderViewPager = (TopicHeaderViewPager) itemView.findViewById(R.id.vp_topic);
            Intrinsics.checkExpressionValueIsNotNull(topicHeaderViewPager, "itemView.vp_topic");
            // The pager index is used directly as an index into topics; for example, with three
            // topics and current item 1, the second topic's id is opened.
            Topic topic = arrayList.get(topicHeaderViewPager.getCurrentItem());
            Intrinsics.checkExpressionValueIsNotNull(topic, "topics!![itemView.vp_topic.currentItem]");
            Navigator.openTopicDetail(context, topic.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
