/*
 * Butter Knife binding for the coupon list's VoucherHolder. The constructor finds the price,
 * container, range, time, type and status views in the row and assigns them to the holder. unbind
 * detaches the holder and clears all six fields.
 */
package com.elvetec.yier.view.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class CouponListActivity$VoucherHolder_ViewBinding implements Unbinder {
  private CouponListActivity.VoucherHolder target;

  @UiThread
  public CouponListActivity$VoucherHolder_ViewBinding(CouponListActivity.VoucherHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the id is missing or the view type
    // differs.
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'mPrice'", TextView.class);
    // The container is bound as a plain ViewGroup; VoucherHolder only toggles its selected state.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", ViewGroup.class);
    target.mRange = Utils.findRequiredViewAsType(source, R.id.tv_coupon_range, "field 'mRange'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'mTime'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'mType'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity.VoucherHolder target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrice = null;
    target.mContainer = null;
    target.mRange = null;
    target.mTime = null;
    target.mType = null;
    target.mStatus = null;
  }
}
