/*
 * Confirm action for the delete dialog. It calls the user service's delWishPoi for the POI and
 * passes the result to WishDeleteCallback with the same position. Errors are only printed with
 * printStackTrace.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class WishDeleteConfirmListener implements BulbAlertDialog.ConfirmListener {
	private final DrawerShopFragment fragment;
	private final AlbumsPoi poi;
	private final int position;

	@Override
	public final void onConfirm() {
		DrawerShopFragment fragment = this.fragment;
		AlbumsPoi poi = this.poi;
		int position = this.position;
		// The numeric id is sent as text; for example, id 42 is passed as "42".
		ApiClient.subscribeResult(ApiClient.getUserService().delWishPoi(String.valueOf(poi.id))
				, new WishDeleteCallback(fragment, position), Throwable::printStackTrace);
	}

	WishDeleteConfirmListener(DrawerShopFragment fragment, AlbumsPoi poi, int position) {
		this.fragment = fragment;
		this.poi = poi;
		this.position = position;
	}
}
