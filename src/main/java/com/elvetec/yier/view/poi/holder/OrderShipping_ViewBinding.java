/*
 * Binds the two action buttons of the shipping row on top of the base order bindings. It clears
 * them before the base unbind when the row is released.
 */
package com.elvetec.yier.view.poi.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class OrderShipping_ViewBinding extends OrderBaseHolder_ViewBinding {
    private OrderShipping shipping;

    @UiThread
    public OrderShipping_ViewBinding(OrderShipping shipping, View view) {
        super(shipping, view);
        this.shipping = shipping;
        shipping.mBorder = Utils.findRequiredViewAsType(view, R.id.tv_border, "field 'mBorder'", TextView.class);
        shipping.mFill = Utils.findRequiredViewAsType(view, R.id.tv_fill, "field 'mFill'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderShipping holder = this.shipping;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With the reference cleared, a second unbind throws at the null check above.
        this.shipping = null;
        holder.mBorder = null;
        holder.mFill = null;
        super.unbind();
    }
}
