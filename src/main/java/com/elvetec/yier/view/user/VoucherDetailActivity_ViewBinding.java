/*
 * Binds VoucherDetailActivity's eight view fields after the superclass binding, and clears them on
 * unbind. Each lookup uses Butter Knife's Utils.findRequiredViewAsType, which throws when the id
 * is absent from the source view or the view has another type, and names the field in the message.
 */
package com.elvetec.yier.view.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class VoucherDetailActivity_ViewBinding extends SupportActivity_ViewBinding {
  private VoucherDetailActivity target;

  @UiThread public VoucherDetailActivity_ViewBinding(VoucherDetailActivity target, View source) {
    super(target, source);

    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.mAvailableContainer = Utils.findRequiredViewAsType(source, R.id.container_available, "field 'mAvailableContainer'", ViewGroup.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_voucher_status, "field 'mStatus'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_voucher_name, "field 'mName'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.tv_voucher_code, "field 'mCode'", TextView.class);
    target.mShops = Utils.findRequiredViewAsType(source, R.id.tv_voucher_shops, "field 'mShops'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_voucher_time, "field 'mTime'", TextView.class);
    target.mQr = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'mQr'", ImageView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_voucher_price, "field 'mPrice'", TextView.class);
  }

  @Override public void unbind() {
    VoucherDetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvailableContainer = null;
    target.mStatus = null;
    target.mName = null;
    target.mCode = null;
    target.mShops = null;
    target.mTime = null;
    target.mQr = null;
    target.mPrice = null;

    // The superclass bindings are released after this class's fields, the reverse of the order
    // used in the constructor.
    super.unbind();
  }
}
