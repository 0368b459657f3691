/*
 * Layout callback that does nothing when the view tree's global layout changes.
 */
package com.prilania.cysdk.listeners;

import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	@Override
	public final void onGlobalLayout() {
	}
}
