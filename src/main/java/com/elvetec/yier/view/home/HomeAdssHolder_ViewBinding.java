/*
 * Butter Knife binder for HomeAdssHolder: the constructor fills the holder's pager from the view
 * tree and reads a pixel padding from resources, and unbind clears the pager reference; unbind
 * works only once, since a second call finds the stored holder null and throws.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class HomeAdssHolder_ViewBinding implements Unbinder {
    private HomeAdssHolder holder;

    @UiThread
    public HomeAdssHolder_ViewBinding(HomeAdssHolder holder, View source) {
        this.holder = holder;

        holder.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", ViewPager.class);
        holder.padding = source.getContext().getResources().getDimensionPixelSize(R.dimen.padding_20);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdssHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mPager = null;
    }
}
