/*
 * Binds ProductListActivity's pager and tab indicator when constructed and clears both in unbind;
 * neither view gets a click listener. A second unbind throws, because target is nulled before the
 * fields are cleared.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;
import com.elvetec.yier.view.widget.indicator.MagicIndicator;

public class ProductListActivity_ViewBinding extends SupportActivity_ViewBinding {
  private ProductListActivity target;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_product_list, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;

    // Base-class bindings are released after this class's own.
    super.unbind();
  }
}
