/*
 * Connects a PoiTitleHolder's one TextView to the tv_title view inside a given root, and clears
 * that field again when unbind() is called.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class PoiDetailAdapter$PoiTitleHolder_ViewBinding implements Unbinder {
  private PoiDetailAdapter.PoiTitleHolder target;

  @UiThread
  public PoiDetailAdapter$PoiTitleHolder_ViewBinding(PoiDetailAdapter.PoiTitleHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiDetailAdapter.PoiTitleHolder target = this.target;
    // Only one unbind() is allowed; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
