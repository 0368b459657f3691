/*
 * Binds one home-feed item's author to a row: avatar, description, name, a subscribe control, and
 * a horizontal strip of that author's topics. Each bind builds a new TopicAdapter over the
 * author's topic list and a new horizontal layout manager. Tapping a topic runs
 * TopicClickListener, which reads the Context from this holder to open the topic detail screen.
 */
package com.elvetec.yier.view.home.author;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;
import com.elvetec.yier.view.widget.SubscribeLayout;
import com.elvetec.yier.view.widget.shadow.CircleImageView;

import java.util.List;

public final class AuthorHolder extends BindableViewHolder
{
	public AuthorHolder(View v)
	{
		super(v, true);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void bindData(Object data)
	{
		HomeInfo.Item item = (HomeInfo.Item)data;
		// A null item returns early, so the row keeps whatever an earlier bind put in its views.
		if (item == null)
		{
			return;
		}
		Author author = item.author;
		CircleImageView authorImage = itemView.findViewById(R.id.iv_author);
		ImageLoader.loadImageDefault(authorImage, author.getAvatar());
		TextView desView = itemView.findViewById(R.id.tv_author_des);
		desView.setText(author.getDescription());
		TextView nameView = itemView.findViewById(R.id.tv_author_name);
		nameView.setText(author.getName());
		SubscribeLayout subscribeLayout = itemView.findViewById(R.id.sl_author);
		subscribeLayout.bindAuthor(author);
		// A fresh adapter on every bind means the nested list only ever shows the topics of the
		// author bound now, never those of a row this holder showed before.
		TopicAdapter adapter = new TopicAdapter(author.topics);
		RecyclerView authorTopics = itemView.findViewById(R.id.rv_topics);
		authorTopics.setAdapter(adapter);
		// HORIZONTAL with reverseLayout false lays topics out left to right in list order.
		authorTopics.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		// The listener keeps this outer holder so it can reach its Context when a topic is tapped.
		adapter.setOnItemClickListener(new TopicClickListener(this));
	}

	/**
	 * An inner, non-static class, so each adapter is tied to an AuthorHolder instance; it hands
	 * the topic list to LoadMoreRecyclerAdapter and inflates holder_home_topic_author_item for
	 * each row.
	 */
	public final class TopicAdapter extends LoadMoreRecyclerAdapter<Topic>
	{
		@SuppressWarnings("unchecked")
		public TopicAdapter(List<? extends Topic> topics)
		{
			super();
			// Generics are erased at runtime, so this unchecked cast from List<? extends Topic> to
			// List<Topic> never throws; it only lets setItems accept the list.
			setItems((List<Topic>)topics);
		}

		@Override
		public BindableViewHolder<Topic> onCreateItemViewHolder(ViewGroup parent, int viewType)
		{
			return new TopicItemHolder(ViewInflater.inflate(R.layout.holder_home_topic_author_item, parent));
		}
	}

	public final class TopicItemHolder extends BindableViewHolder
	{
		public TopicItemHolder(View v) {
			super(v, true);
		}

		@Override
		public void bindData(Object data) {
			Topic topic = (Topic)data;
			// A null topic still goes through both calls with null values instead of returning
			// early, so the title text is cleared on a reused row.
			ImageLoader.loadImageDefault((ImageView)itemView.findViewById(R.id.iv_topic),
					topic == null ? null : topic.getTitleImage());
			TextView desView = itemView.findViewById(R.id.tv_topic_des);
			desView.setText(topic == null ? null : topic.getTitle());
		}
	}
}
