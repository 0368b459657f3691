/*
 * Connects the header holder's pager and indicator fields to the views found by id under a given
 * root, and detaches them on unbind. Each lookup throws if the id is absent or the view has
 * another class, and unbind throws if it is called twice.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.indicator.RectPageIndicator;

public class ProductDetailAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private ProductDetailAdapter.HeaderHolder target;

  @UiThread
  public ProductDetailAdapter$HeaderHolder_ViewBinding(ProductDetailAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", RectPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailAdapter.HeaderHolder target = this.target;
    // A second unbind ends here, because the first call nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;
  }
}
