/*
 * Fills an AfterSaleHolder's control container, control text, time text, message text and logo
 * image from its item view, throwing when an id is missing or has another type. unbind nulls all
 * five fields and throws on a second call. There is no parent binding here, so @CallSuper requires
 * any subclass binding to call this unbind.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class AfterSaleActivity$AfterSaleHolder_ViewBinding implements Unbinder {
  private AfterSaleActivity.AfterSaleHolder target;

  @UiThread
  public AfterSaleActivity$AfterSaleHolder_ViewBinding(AfterSaleActivity.AfterSaleHolder target,
      View source) {
    this.target = target;

    // The container and its text are bound separately because the holder hides the whole container
    // but sets text and clicks on the inner view.
    target.mControl = Utils.findRequiredViewAsType(source, R.id.control_container, "field 'mControl'", ViewGroup.class);
    target.mTvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'mTvControl'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_info_time, "field 'mTvTime'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleActivity.AfterSaleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the null check
    // instead of running twice.
    this.target = null;

    target.mControl = null;
    target.mTvControl = null;
    target.mTvTime = null;
    target.mTvInfo = null;
    target.mIvLogo = null;
  }
}
