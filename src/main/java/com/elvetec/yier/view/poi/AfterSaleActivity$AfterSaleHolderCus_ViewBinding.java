/*
 * Fills an AfterSaleHolderCus's time text, message text and logo image from its item view,
 * throwing when an id is missing or has another type. unbind nulls these three fields and throws
 * if it is called a second time. There is no parent binding here, so @CallSuper requires any
 * subclass binding to call this unbind.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class AfterSaleActivity$AfterSaleHolderCus_ViewBinding implements Unbinder {
  private AfterSaleActivity.AfterSaleHolderCus target;

  @UiThread
  public AfterSaleActivity$AfterSaleHolderCus_ViewBinding(AfterSaleActivity.AfterSaleHolderCus target,
      View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_info_time, "field 'mTvTime'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleActivity.AfterSaleHolderCus target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the null check
    // instead of running twice.
    this.target = null;

    target.mTvTime = null;
    target.mTvInfo = null;
    target.mIvLogo = null;
  }
}
