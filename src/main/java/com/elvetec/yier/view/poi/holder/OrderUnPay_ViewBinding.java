/*
 * Binds the unpaid row's two buttons and loads the cancel-reason string array into strs, on top of
 * the base bindings. unbind clears the two buttons and then delegates to the base unbind.
 */
package com.elvetec.yier.view.poi.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class OrderUnPay_ViewBinding extends OrderBaseHolder_ViewBinding {
    private OrderUnPay pay;

    @UiThread
    public OrderUnPay_ViewBinding(OrderUnPay pay, View view) {
        super(pay, view);
        this.pay = pay;
        pay.mBorder = Utils.findRequiredViewAsType(view, R.id.tv_border, "field 'mBorder'", TextView.class);
        pay.mFill = Utils.findRequiredViewAsType(view, R.id.tv_fill, "field 'mFill'", TextView.class);
        // The array comes from resources, not the view tree, and unbind leaves it in place.
        pay.strs = view.getContext().getResources().getStringArray(R.array.unpay_cancle);
    }

    @Override
    public void unbind() {
        OrderUnPay holder = this.pay;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.pay = null;
        holder.mBorder = null;
        holder.mFill = null;
        super.unbind();
    }
}
