/*
 * Scroll-change callback for a view tree that takes no action.
 */
package com.prilania.cysdk.listeners;

import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements
		ViewTreeObserver.OnScrollChangedListener {
	@Override
	public final void onScrollChanged() {
	}
}
