/*
 * Rx action that ignores its argument and reloads DrawerShopFragment's first page.
 */
package com.elvetec.yier.view;

import rx.functions.Action1;

final class ReloadCallback implements Action1 {
	private final DrawerShopFragment fragment;

	@Override
	public final void call(Object o) {
		fragment.loadFirstPage();
	}

	ReloadCallback(DrawerShopFragment fragment) {
		this.fragment = fragment;
	}
}
