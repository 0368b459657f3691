/*
 * Connects the shop holder's logo, name and category fields to the views found by id under a given
 * root, and detaches them on unbind. Each lookup throws if the id is missing or the view has the
 * wrong class, and the message names the field.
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

public class ProductDetailAdapter$PoiHolder_ViewBinding implements Unbinder {
  private ProductDetailAdapter.PoiHolder target;

  @UiThread
  public ProductDetailAdapter$PoiHolder_ViewBinding(ProductDetailAdapter.PoiHolder target,
      View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_poi_logo, "field 'mLogo'", ImageView.class);
    target.mPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'mPoiName'", TextView.class);
    target.mPoiCatogary = Utils.findRequiredViewAsType(source, R.id.tv_poi_catogary, "field 'mPoiCatogary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailAdapter.PoiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind finds no target and throws.
    this.target = null;

    target.mLogo = null;
    target.mPoiName = null;
    target.mPoiCatogary = null;
  }
}
