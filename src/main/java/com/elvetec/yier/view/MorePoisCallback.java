/*
 * Success callback for a WisePois result in DrawerShopFragment. It hides the loading indicator and
 * stores page.total in pendingCount. It replaces the adapter's items with the list, or shows the
 * empty view when the list is null or empty.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.poi.mode.WisePois;

import rx.functions.Action1;

final class MorePoisCallback implements Action1 {
	private final DrawerShopFragment fragment;

	@Override
	public final void call(Object o) {
		DrawerShopFragment fragment = this.fragment;
		WisePois pois = (WisePois) o;
		fragment.hideLoading();
		fragment.pendingCount = pois.page.total;
		if (pois.list != null && !pois.list.isEmpty()) {
			fragment.adapter.setItems(pois.list);
		} else {
			fragment.adapter.showEmptyView();
		}
	}

	MorePoisCallback(DrawerShopFragment fragment) {
		this.fragment = fragment;
	}
}
