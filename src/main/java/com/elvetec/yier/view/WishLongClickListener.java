/*
 * Long-click handler for wish list items. It builds the confirmation dialog once and stores it on
 * the fragment. On each press it attaches a WishDeleteConfirmListener for that item and position,
 * then shows the dialog.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.recycler.ItemListeners;

final class WishLongClickListener implements ItemListeners.OnItemLongClickListener {
	private final DrawerShopFragment fragment;

	@Override
	public final boolean onItemLongClick(int position, Object t) {
		DrawerShopFragment fragment = this.fragment;
		AlbumsPoi poi = (AlbumsPoi) t;
		// The dialog is reused across presses and only its confirm listener is replaced, so
		// confirming acts on the item pressed most recently.
		if (fragment.dialog == null) {
			BulbAlertDialog.Builder builder = new BulbAlertDialog.Builder();
			builder.mTitle = "提示";
			builder.message = "是否取消收藏";
			fragment.dialog = builder.build();
		}
		fragment.dialog.confirmListener = new WishDeleteConfirmListener(fragment, poi, position);
		fragment.dialog.show(fragment.getFragmentManager(), "deleteDialog");
		// Returning true marks the long click as consumed.
		return true;
	}

	WishLongClickListener(DrawerShopFragment fragment) {
		this.fragment = fragment;
	}
}
