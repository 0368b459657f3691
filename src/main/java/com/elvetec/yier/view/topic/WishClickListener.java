/*
 * Click handler for a product row's wish button. Logged-out users are sent to login. Otherwise it
 * sends an add or a remove request for the product, depending on whether the product is already
 * wished.
 */
package com.elvetec.yier.view.topic;

import android.view.View;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.product.mode.ProductIds;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;

final class WishClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		// The check reads the holder's product, while the id and the wish flag come from
		// detailItem.product.
		if (holder.product != null) {
			if (!UserPrefs.isLoggedIn()) {
				Navigator.openLogin(holder.mContainer.getContext());
			} else {
				// The id is sent as a string, wrapped in ProductIds when adding and passed bare
				// when removing.
				String id = String.valueOf(detailItem.product.id);
				// inWishes chooses between the add and remove requests. The success and fail
				// actions handle any state change.
				if (!detailItem.product.inWishes) {
					ApiClient.subscribeResult(
							ApiClient.getUserService()
									.wishProduct(new ProductIds(id)),
							new AddWishSuccessAction(holder, detailItem, id),
							new AddWishFailAction(holder)
					);
				} else {
					ApiClient.subscribeResult(
							ApiClient.getUserService().delWishProduct(id),
							new RemoveWishSuccessAction(holder, detailItem, id),
							new RemoveWishFailAction(holder));
				}

			}
		}
	}

	private final TopicDetailAdapter.ProductHolder holder;
	private final DetailItem detailItem;

	WishClickListener(TopicDetailAdapter.ProductHolder holder, DetailItem detailItem) {
		this.holder = holder;
		this.detailItem = detailItem;
	}
}
