/*
 * Rx error callback for DrawerShopFragment that passes the Throwable to ErrorHandler, shows the
 * adapter's empty view and sets dataLoaded to true.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.util.ErrorHandler;

import rx.functions.Action1;

final class ErrorHandlingCallback implements Action1 {
	private final DrawerShopFragment fragment;

	@Override
	public final void call(Object o) {
		DrawerShopFragment fragment = this.fragment;
		ErrorHandler.handle(fragment, (Throwable) o);
		fragment.adapter.showEmptyView();
		fragment.dataLoaded = true;
	}

	ErrorHandlingCallback(DrawerShopFragment fragment) {
		this.fragment = fragment;
	}
}
