/*
 * Connects the title holder's text field to the tv_name view under a given root, and detaches it
 * on unbind. Other holders' layouts use the same id, but each lookup searches only its own root,
 * so the lookups do not clash.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class ProductDetailAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ProductDetailAdapter.TitleHolder target;

  @UiThread
  public ProductDetailAdapter$TitleHolder_ViewBinding(ProductDetailAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
