/*
 * Shows a topic as one image row. It loads the topic's title image, with the same suffix
 * TopicHolder uses, into a product image view with a spinner, then hides the product hint text.
 * When the item has no topic, the row is left unchanged.
 */
package com.elvetec.yier.view.home.brands;

import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.ProductImageView;
import com.elvetec.yier.view.widget.ThemeTextView;

public final class TopicImageHolder extends BindableViewHolder
{
	public TopicImageHolder(View v)
	{
		super(v, true);
	}

	@Override
	public void bindData(Object data)
	{
		HomeInfo.Item item = (HomeInfo.Item)data;
		Topic topic = item.topic;
		if (topic != null)
		{
			ProductImageView imageView = itemView.findViewById(R.id.iv_product);
			ImageLoader.loadWithSpinner(imageView, topic.getTitleImage() + HomeConstants.imageSuffix800Slim);
			ThemeTextView textView = (ThemeTextView)itemView.findViewById(R.id.tv_product_hint);
			// The hint is hidden on each bind that has a topic, and nothing in this holder makes
			// it visible again.
			textView.setVisibility(View.GONE);
		}
	}
}
