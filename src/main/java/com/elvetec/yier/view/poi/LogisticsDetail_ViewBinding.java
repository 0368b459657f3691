/*
 * Binds the activity's RecyclerView on top of the fields bound by the SupportActivity base
 * binding, and releases them in reverse order.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class LogisticsDetail_ViewBinding extends SupportActivity_ViewBinding {
  private LogisticsDetail target;

  @UiThread
  public LogisticsDetail_ViewBinding(LogisticsDetail target, View source) {
    super(target, source);
    this.target = target;

    target.mReccycler = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'mReccycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogisticsDetail target = this.target;
    // A second unbind throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReccycler = null;

    // Base bindings are released only after this class's own field, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
