/*
 * A popup-window form of HookedViewGroup: the parent constructor checks for this type to refuse
 * hooking a popup below API 23 while a finite view animation is running.
 */
package com.prilania.cysdk.hook;

import android.content.Context;
import android.view.ViewGroup;

public final class HookedPopupViewGroup extends HookedViewGroup {

    HookedPopupViewGroup(Context ctx, ViewGroup ci, String hookEntry) {
        super(ctx, ci, hookEntry);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
