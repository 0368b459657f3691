/*
 * Binds PoiProductDialog's pager, indicator and three text views from the inflated layout and
 * nulls them in unbind. It is constructed by ButterKnife.bind(this, view) in onViewCreated, so
 * every id must exist in dialog_poi_product.
 */
package com.elvetec.yier.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.indicator.RectPageIndicator;

public class PoiProductDialog_ViewBinding implements Unbinder {
    private PoiProductDialog target;

    @UiThread
    public PoiProductDialog_ViewBinding(PoiProductDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException that names the field when the id
        // is absent. It also fails when the found view is not of the given class.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'mPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", RectPageIndicator.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
        target.mDetail = Utils.findRequiredViewAsType(source, R.id.bt_detail, "field 'mDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoiProductDialog target = this.target;
        // A cleared target marks the binding as spent, so calling unbind a second time throws
        // rather than touching the dialog again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mIndicator = null;
        target.mName = null;
        target.mPrice = null;
        target.mDetail = null;
    }
}
