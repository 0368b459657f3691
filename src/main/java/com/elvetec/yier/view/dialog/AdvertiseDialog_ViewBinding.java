/*
 * Connects AdvertiseDialog's fields to its layout. The constructor looks up each view by id and
 * casts it, throwing if a required view is missing, and it reads adv_height in pixels. unbind
 * clears the view fields, and it may be called only once.
 */
package com.elvetec.yier.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class AdvertiseDialog_ViewBinding implements Unbinder {

    private AdvertiseDialog target;

    @UiThread
    public AdvertiseDialog_ViewBinding(AdvertiseDialog target, View source) {
        this.target = target;

        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mSubTitle'",
                TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDes'", TextView.class);
        target.mAdv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'mAdv'", ImageView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'",
                LinearLayout.class);
        // The dimension is converted to whole pixels, matching the pixel height that
        // AdvertiseDialog passes to setLayout.
        target.height = source.getContext().getResources().getDimensionPixelSize(R.dimen.adv_height);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertiseDialog target = this.target;
        // A second unbind throws instead of passing silently; height is a primitive, so it is left
        // as it is.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSubTitle = null;
        target.mTitle = null;
        target.mDes = null;
        target.mAdv = null;
        target.mContainer = null;
    }
}
