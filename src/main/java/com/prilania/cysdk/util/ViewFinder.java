package com.prilania.cysdk.util;

import android.view.View;

import com.prilania.cysdk.core.AppHelper;

/**
 * Finds a view under root by the name of its id.
 */
public final class ViewFinder {
	public static View findView(View root, String idName) {
		return root.findViewById(AppHelper.getViewId(idName));
	}
}
