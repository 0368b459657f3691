/*
 * Connects the introduce holder's five view fields to the views found by id under a given root,
 * and detaches them on unbind. The holder's constructor triggers this through ButterKnife.bind, so
 * every field is set before bindData runs. A missing id or a wrong view class throws while the
 * holder is being built, and the error names the field.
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

public class ProductDetailAdapter$IntroduceHolder_ViewBinding implements Unbinder {
  private ProductDetailAdapter.IntroduceHolder target;

  @UiThread
  public ProductDetailAdapter$IntroduceHolder_ViewBinding(ProductDetailAdapter.IntroduceHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_product_des, "field 'mDes'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'mLogo'", ImageView.class);
    // Typed as ViewGroup, so any container class used in the layout satisfies the lookup.
    target.mArrowContainer = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'mArrowContainer'", ViewGroup.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailAdapter.IntroduceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind trips the null check above.
    this.target = null;

    target.mName = null;
    target.mDes = null;
    target.mLogo = null;
    target.mArrowContainer = null;
    target.mArrow = null;
  }
}
