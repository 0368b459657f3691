/*
 * Click handler for a product row on the topic page. When the holder has a product, it records a
 * product-click analytics event and then opens the product detail screen.
 */
package com.elvetec.yier.view.topic;

import android.view.View;

import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;

final class ProductClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		if (holder.product != null) {
			AnalyticsTracker.trackProductClick(holder.product, "专题页面商品模块");
			Navigator.openProductDetail(holder.itemView.getContext(), holder.product);
		}
	}

	private final TopicDetailAdapter.ProductHolder holder;

	ProductClickListener(TopicDetailAdapter.ProductHolder holder) {
		this.holder = holder;
	}
}
