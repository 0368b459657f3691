/*
 * Butter Knife binding for GoodsVieHolder. The gtv_name, tv_price, iv_coverImage and tv_price2
 * views are required, and a layout without them fails at bind time. tv_des, tv_name, tlabel and
 * tv_name2 are optional and stay null when missing. unbind nulls all eight fields and can run only
 * once.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.ThemeTextView;

public class GoodsVieHolder_ViewBinding implements Unbinder {
  private GoodsVieHolder target;

  @UiThread
  public GoodsVieHolder_ViewBinding(GoodsVieHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.gtv_name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_coverImage, "field 'mIv'", ImageView.class);
    // findOptionalViewAsType returns null instead of throwing, which is why the holder null-checks
    // these fields.
    target.mDes = Utils.findOptionalViewAsType(source, R.id.tv_des, "field 'mDes'", TextView.class);
    target.mDName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'mDName'", TextView.class);
    target.mDLabel = Utils.findOptionalViewAsType(source, R.id.tlabel, "field 'mDLabel'", ThemeTextView.class);
    target.mName2 = Utils.findOptionalViewAsType(source, R.id.tv_name2, "field 'mName2'", TextView.class);
    target.mDPrice = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'mDPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsVieHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws.
    this.target = null;

    target.mName = null;
    target.mPrice = null;
    target.mIv = null;
    target.mDes = null;
    target.mDName = null;
    target.mDLabel = null;
    target.mName2 = null;
    target.mDPrice = null;
  }
}
