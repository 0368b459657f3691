/*
 * Connects the options holder's ten view fields to the views found by id under a given root, and
 * detaches them on unbind. Seven of the lookups use the same ids as the basic-info binding: the
 * name, the price, the three discount views, the discount container and the service flow.
 * tv_property_hint, tv_property and available_container belong to this holder only. Any missing id
 * or wrong class throws while the holder is being built, and unbind throws on a second call.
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

public class ProductDetailAdapter$NewAvailableOptionsHolder_ViewBinding implements Unbinder {
  private ProductDetailAdapter.NewAvailableOptionsHolder target;

  @UiThread
  public ProductDetailAdapter$NewAvailableOptionsHolder_ViewBinding(
      ProductDetailAdapter.NewAvailableOptionsHolder target, View source) {
    this.target = target;

    target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_property_hint, "field 'mHint'", TextView.class);
    target.mProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'mProperty'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mPrice'", TextView.class);
    target.mDPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mDPrice'", TextView.class);
    target.mDName = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'mDName'", TextView.class);
    // A ThemeTextView, because the holder sets separate day and night backgrounds on this label.
    target.mDLabel = Utils.findRequiredViewAsType(source, R.id.tv_discount_label, "field 'mDLabel'", ThemeTextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.discount_container, "field 'mContainer'", ViewGroup.class);
    target.mFlow = Utils.findRequiredViewAsType(source, R.id.flow_service, "field 'mFlow'", FlowLayout.class);
    // The holder attaches its click listener to this container, not to the whole row.
    target.mAvailableContainer = Utils.findRequiredViewAsType(source, R.id.available_container, "field 'mAvailableContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailAdapter.NewAvailableOptionsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above the guard against a double unbind.
    this.target = null;

    target.mHint = null;
    target.mProperty = null;
    target.mName = null;
    target.mPrice = null;
    target.mDPrice = null;
    target.mDName = null;
    target.mDLabel = null;
    target.mContainer = null;
    target.mFlow = null;
    target.mAvailableContainer = null;
  }
}
