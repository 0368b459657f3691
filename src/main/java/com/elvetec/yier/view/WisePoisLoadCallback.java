/*
 * Success callback for a further page of WisePois. It records page.total in pendingCount and
 * appends a non-empty list to the adapter. A null or empty list adds nothing and, unlike
 * MorePoisCallback, shows no empty view.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.poi.mode.WisePois;

import rx.functions.Action1;

final class WisePoisLoadCallback implements Action1 {
	private final DrawerShopFragment fragment;

	@Override
	public final void call(Object o) {
		DrawerShopFragment fragment = this.fragment;
		WisePois pois = (WisePois) o;
		fragment.pendingCount = pois.page.total;
		if (pois.list != null && !pois.list.isEmpty()) {
			fragment.adapter.addItems(pois.list);
		}
	}

	WisePoisLoadCallback(DrawerShopFragment fragment) {
		this.fragment = fragment;
	}
}
