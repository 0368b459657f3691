/*
 * Butter Knife style binding for the result body holder. The constructor looks up each required
 * child view by id and stores it in a holder field, and unbind clears those fields again. The
 * constructor must run before the holder's fields are used, and unbind works once; a second call
 * throws.
 */
package com.elvetec.yier.view.poi.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class OrderResultBodyHolder_ViewBinding implements Unbinder {
    private OrderResultBodyHolder holder;

    @UiThread
    public OrderResultBodyHolder_ViewBinding(OrderResultBodyHolder holder, View view) {
        this.holder = holder;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, and the quoted text names the field in that error.
        holder.mIvProductLogo = Utils.findRequiredViewAsType(view, R.id.iv_product_logo, "field 'mIvProductLogo'", ImageView.class);
        holder.mTvProductName = Utils.findRequiredViewAsType(view, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        holder.mTvProductName2 = Utils.findRequiredViewAsType(view, R.id.tv_product_name2, "field 'mTvProductName2'", TextView.class);
        holder.mPromotion = Utils.findRequiredViewAsType(view, R.id.tv_promotion_price, "field 'mPromotion'", TextView.class);
        holder.mTvCategory = Utils.findRequiredViewAsType(view, R.id.tv_product_category, "field 'mTvCategory'", TextView.class);
        holder.mTvPrice = Utils.findRequiredViewAsType(view, R.id.tv_product_price, "field 'mTvPrice'", TextView.class);
        holder.mTvCount = Utils.findRequiredViewAsType(view, R.id.tv_product_count, "field 'mTvCount'", TextView.class);
        holder.mDPrice = Utils.findRequiredViewAsType(view, R.id.tv_discount_price, "field 'mDPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderResultBodyHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the binding's own reference makes a second unbind fail the check above. The view
        // fields are then dropped so the holder keeps no views.
        this.holder = null;
        holder.mIvProductLogo = null;
        holder.mTvProductName = null;
        holder.mTvProductName2 = null;
        holder.mPromotion = null;
        holder.mTvCategory = null;
        holder.mTvPrice = null;
        holder.mTvCount = null;
        holder.mDPrice = null;
    }
}
