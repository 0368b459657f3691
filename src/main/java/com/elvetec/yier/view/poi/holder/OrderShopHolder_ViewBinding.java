/*
 * Looks up the shop row's logo, name, body container and message field by id and stores them in
 * the holder; unbind nulls them. The binding keeps a reference to the holder so it can clear it
 * exactly once.
 */
package com.elvetec.yier.view.poi.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class OrderShopHolder_ViewBinding implements Unbinder {
    private OrderShopHolder holder;

    @UiThread
    public OrderShopHolder_ViewBinding(OrderShopHolder holder, View view) {
        this.holder = holder;
        // Each lookup throws an exception naming the field if the id is absent or the view has a
        // different type.
        holder.mIvProduct = Utils.findRequiredViewAsType(view, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
        holder.mTvProduct = Utils.findRequiredViewAsType(view, R.id.tv_product, "field 'mTvProduct'", TextView.class);
        holder.mBodyContainer = Utils.findRequiredViewAsType(view, R.id.body_container, "field 'mBodyContainer'", ViewGroup.class);
        holder.mLeaveMsg = Utils.findRequiredViewAsType(view, R.id.et_leave_msg, "field 'mLeaveMsg'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderShopHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first makes any later unbind throw at the check above.
        this.holder = null;
        holder.mIvProduct = null;
        holder.mTvProduct = null;
        holder.mBodyContainer = null;
        holder.mLeaveMsg = null;
    }
}
