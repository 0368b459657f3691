/*
 * Fills a home-feed topic row with the title, a cover image loaded with a spinner, the release
 * date and the brief. Items that are null or have no topic return early and leave the row's views
 * unchanged.
 */
package com.elvetec.yier.view.home.author;

import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.TintTextView;
import com.elvetec.yier.view.widget.TwoThirdsImageView;

import java.util.Locale;

public final class TopicHolder extends BindableViewHolder
{
	public TopicHolder(View v)
	{
		super(v, true);
	}

	@Override
	public void bindData(Object data)
	{
		HomeInfo.Item item = (HomeInfo.Item)data;
		if (item == null || item.topic == null)
		{
			return;
		}
		Topic topic = item.topic;
		TintTextView title = itemView.findViewById(R.id.tv_topic_title);
		title.setText(topic.getTitle());
		TwoThirdsImageView topicImage = itemView.findViewById(R.id.iv_topic);
		// The size suffix is appended to the title image address as plain string concatenation.
		ImageLoader.loadWithSpinner(topicImage, topic.getTitleImage() + HomeConstants.imageSuffix800Slim);
		TintTextView date = itemView.findViewById(R.id.tv_date);
		// Locale.ENGLISH keeps month names in English whatever the device locale is; with "MMMM
		// d", a release on the fifth of March starts as "March 5".
		date.setText(DateUtils.formatDate(topic.getReleasedAt(), "MMMM d，yyyy", Locale.ENGLISH));
		TintTextView topicBrief = itemView.findViewById(R.id.tv_topic_brief);
		topicBrief.setText(topic.getBrief());
	}
}
