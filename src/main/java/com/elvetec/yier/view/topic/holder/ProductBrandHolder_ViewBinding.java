/*
 * Butter Knife binding that fills ProductBrandHolder's logo, name and description fields from the
 * inflated item view, and clears them again on unbind.
 */
package com.elvetec.yier.view.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class ProductBrandHolder_ViewBinding implements Unbinder {
  private ProductBrandHolder target;

  @UiThread public ProductBrandHolder_ViewBinding(ProductBrandHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the quoted field in the message.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'mLogo'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mName'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_brand_message, "field 'mDes'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ProductBrandHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mName = null;
    target.mDes = null;
  }
}
