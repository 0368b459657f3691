/*
 * Binds the AfterSaleActivity's recycler from the root view after the parent binding runs, and on
 * unbind nulls it, throwing on a second call.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class AfterSaleActivity_ViewBinding extends SupportActivity_ViewBinding {
  private AfterSaleActivity target;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AfterSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.mRecycler = null;

    // Runs last, so the parent's bindings are released after this class's own field.
    super.unbind();
  }
}
