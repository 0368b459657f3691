/*
 * Finds the RecyclerView with id rv in the holder's root view and stores it in mRv; unbind sets it
 * back to null.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class MulPoisHolder_ViewBinding implements Unbinder {
  private MulPoisHolder target;

  @UiThread
  public MulPoisHolder_ViewBinding(MulPoisHolder target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulPoisHolder target = this.target;
    // A null target means this binding was already undone, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
