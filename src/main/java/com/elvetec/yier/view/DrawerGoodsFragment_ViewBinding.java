/*
 * Binds DrawerGoodsFragment's RecyclerView from the fragment's view and clears it on unbind; it
 * implements Unbinder directly and does not chain to a base binding.
 */
package com.elvetec.yier.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class DrawerGoodsFragment_ViewBinding implements Unbinder {
  private DrawerGoodsFragment target;

  @UiThread
  public DrawerGoodsFragment_ViewBinding(DrawerGoodsFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_drawer, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerGoodsFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
