/*
 * Binds the fragment's recycler field to the rv_drawer view and nulls it on unbind. Binding fails
 * if that view is missing or is not a LoadRecyclerView. A second unbind throws because the first
 * one clears the target reference.
 */
package com.elvetec.yier.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.recycler.LoadRecyclerView;

public class DrawerShopFragment_ViewBinding implements Unbinder {
  private DrawerShopFragment target;

  @UiThread public DrawerShopFragment_ViewBinding(DrawerShopFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_drawer, "field 'mRecycler'", LoadRecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    DrawerShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
