/*
 * Binds the views of one row in the drawer goods list to DrawerGoodsHolder's fields, looking them
 * up in the row's own view, and clears them all on unbind. Some views are optional, so rows whose
 * layout lacks them still bind. unbind may run only once.
 */
package com.elvetec.yier.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.ThemeTextView;

public class DrawerGoodsFragment$DrawerGoodsHolder_ViewBinding implements Unbinder {
  private DrawerGoodsFragment.DrawerGoodsHolder target;

  @UiThread
  public DrawerGoodsFragment$DrawerGoodsHolder_ViewBinding(DrawerGoodsFragment.DrawerGoodsHolder target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw if the view is missing or has the wrong type.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // tv_d_name, tv_d_label and tv_name_2 are optional, so a layout without them leaves these
    // fields null; this matches the holder's @Nullable annotations.
    target.mDName = Utils.findOptionalViewAsType(source, R.id.tv_d_name, "field 'mDName'", TextView.class);
    target.mDLabel = Utils.findOptionalViewAsType(source, R.id.tv_d_label, "field 'mDLabel'", ThemeTextView.class);
    target.mName2 = Utils.findOptionalViewAsType(source, R.id.tv_name_2, "field 'mName2'", TextView.class);
    target.mDPrice = Utils.findRequiredViewAsType(source, R.id.tv_d_price, "field 'mDPrice'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerGoodsFragment.DrawerGoodsHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mDName = null;
    target.mDLabel = null;
    target.mName2 = null;
    target.mDPrice = null;
    target.mPrice = null;
    target.mIv = null;
    target.mDes = null;
  }
}
