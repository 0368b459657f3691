/*
 * Connects the basic-info holder's seven view fields to the views found by id under a given root,
 * and detaches them again on unbind. The constructor runs each lookup through ButterKnife's
 * findRequiredViewAsType. That call throws if an id is missing or the view is not of the stated
 * class, and it puts the quoted field name into the error. unbind clears its link to the holder
 * first, so a second call fails rather than running again.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.ThemeTextView;
import com.elvetec.yier.view.widget.flow.FlowLayout;

public class ProductDetailAdapter$BasicInfoHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null is the marker that the bindings were already
   * cleared.
   */
  private ProductDetailAdapter.BasicInfoHolder target;

  @UiThread
  public ProductDetailAdapter$BasicInfoHolder_ViewBinding(
      ProductDetailAdapter.BasicInfoHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mPrice'", TextView.class);
    target.mFlow = Utils.findRequiredViewAsType(source, R.id.flow_service, "field 'mFlow'", FlowLayout.class);
    target.mDPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mDPrice'", TextView.class);
    target.mDName = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'mDName'", TextView.class);
    // Must be a ThemeTextView, because the holder calls setDayBg and setNightBg on this label
    // right after binding.
    target.mDLabel = Utils.findRequiredViewAsType(source, R.id.tv_discount_label, "field 'mDLabel'", ThemeTextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.discount_container, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailAdapter.BasicInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPrice = null;
    target.mFlow = null;
    target.mDPrice = null;
    target.mDName = null;
    target.mDLabel = null;
    target.mContainer = null;
  }
}
