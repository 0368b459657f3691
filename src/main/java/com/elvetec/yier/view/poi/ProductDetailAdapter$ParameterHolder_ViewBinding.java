/*
 * Connects the parameter holder's single flow-layout field to the flow_container view under a
 * given root, and detaches it on unbind. The lookup throws if that id is absent or the view is not
 * a FlowLayout, and unbind throws once the target has already been cleared.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.flow.FlowLayout;

public class ProductDetailAdapter$ParameterHolder_ViewBinding implements Unbinder {
  private ProductDetailAdapter.ParameterHolder target;

  @UiThread
  public ProductDetailAdapter$ParameterHolder_ViewBinding(ProductDetailAdapter.ParameterHolder target,
      View source) {
    this.target = target;

    target.mFlow = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'mFlow'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailAdapter.ParameterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlow = null;
  }
}
