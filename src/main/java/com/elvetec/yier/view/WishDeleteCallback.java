/*
 * Handles the result of deleting a wish POI. On success it removes the item at the captured
 * position and shows the empty view if the list is now empty. A result that is not a success
 * changes nothing.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.ApiResult;

import rx.functions.Action1;

final class WishDeleteCallback implements Action1 {
	private final DrawerShopFragment fragment;
	private final int position;

	@Override
	public final void call(Object o) {
		DrawerShopFragment fragment = this.fragment;
		int position = this.position;
		ApiResult result = (ApiResult) o;
		if (result.isSuccess()) {
			fragment.adapter.removeItem(position);
			if (fragment.adapter.list.isEmpty()) {
				fragment.adapter.showEmptyView();
			}
		}
	}

	WishDeleteCallback(DrawerShopFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
}
