/*
 * Reacts to a LoginEvent for DrawerShopFragment. A null login clears the adapter list and notifies
 * the adapter; any other login reloads the first page.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.event.LoginEvent;

import rx.functions.Action1;

final class ListRefreshCallback implements Action1 {
	private final DrawerShopFragment fragment;

	@Override
	public final void call(Object o) {
		DrawerShopFragment fragment = this.fragment;
		if (((LoginEvent) o).login == null) {
			fragment.adapter.list.clear();
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.loadFirstPage();
		}
	}

	ListRefreshCallback(DrawerShopFragment fragment) {
		this.fragment = fragment;
	}
}
