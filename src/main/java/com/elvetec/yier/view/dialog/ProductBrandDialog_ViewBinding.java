/*
 * Binds ProductBrandDialog's logo, name and description views and sends taps on the delete icon to
 * its onClick. unbind undoes both. The delete view has no dialog field and is kept here only so
 * unbind can remove its listener.
 */
package com.elvetec.yier.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class ProductBrandDialog_ViewBinding implements Unbinder {
    private ProductBrandDialog target;

    private View viewDelete;

    @UiThread
    public ProductBrandDialog_ViewBinding(final ProductBrandDialog target, View source) {
        this.target = target;

        target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogo'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mName'", TextView.class);
        target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDes'", TextView.class);
        // The icon is still required: if the id is missing, this throws with a message that names
        // the onClick method.
        viewDelete = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
        // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
        // run again, so a fast double tap calls onClick once.
        viewDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductBrandDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogo = null;
        target.mName = null;
        target.mDes = null;

        // Removing the listener drops the anonymous class's reference to the dialog.
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
