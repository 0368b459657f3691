/*
 * ButterKnife binding for PoiGoodsHolder: the constructor looks up rv_goods and assigns it as a
 * RecyclerView, and unbind clears it again.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class PoiGoodsHolder_ViewBinding implements Unbinder {
  private PoiGoodsHolder target;

  @UiThread
  public PoiGoodsHolder_ViewBinding(PoiGoodsHolder target, View source) {
    this.target = target;

    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiGoodsHolder target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGoods = null;
  }
}
