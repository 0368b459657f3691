/*
 * Binds BottomHolder's mMore field to the see-more text view in the holder's item view and clears
 * it on unbind. A second unbind throws IllegalStateException because the holder reference is
 * nulled on the first.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class HomeProductsFragment$BottomHolder_ViewBinding implements Unbinder {

    private HomeProductsFragment.BottomHolder holder;

    @UiThread
    public HomeProductsFragment$BottomHolder_ViewBinding(final HomeProductsFragment.BottomHolder holders, View ch) {
        this.holder = holders;
        holders.mMore = Utils.findRequiredViewAsType(ch, R.id.tv_see_more, "field 'mMore'",
                TextView.class);
    }

    /**
     * Overrides of unbind must call this one, or mMore would stay bound.
     */
    @CallSuper
    @Override
    public void unbind() {
        HomeProductsFragment.BottomHolder holders = this.holder;
        if (holders == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holders.mMore = null;
    }
}
