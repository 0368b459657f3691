/*
 * Extends the base list-fragment binding to fill mDropMenu from the layout; unbind clears that
 * field, throws if called twice, and only then calls super.unbind, so the base bindings are
 * released after this subclass's.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.LoadMoreFragment_ViewBinding;
import com.elvetec.yier.view.dropmenu.DropDownMenu;

public class HomeShopFragment_ViewBinding extends LoadMoreFragment_ViewBinding {
    private HomeShopFragment fragment;

    @UiThread
    public HomeShopFragment_ViewBinding(HomeShopFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        fragment.mDropMenu = Utils.findRequiredViewAsType(source, R.id.ddm_shop, "field 'mDropMenu'", DropDownMenu.class);
    }

    @Override
    public void unbind() {
        HomeShopFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.mDropMenu = null;
        super.unbind();
    }
}
