/*
 * Attaches one trace row's connector graphic and two text views to a TraceHolder, looking each up
 * by ID in the row view, and unbind later nulls them so the holder keeps no view references.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.RectConnectorView;

public class LogisticsDetail$TraceHolder_ViewBinding implements Unbinder {
  private LogisticsDetail.TraceHolder target;

  @UiThread
  public LogisticsDetail$TraceHolder_ViewBinding(LogisticsDetail.TraceHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the inflated row lacks the ID or the view found there has
    // another type.
    target.mRectConnectorView = Utils.findRequiredViewAsType(source, R.id.rc_connect, "field 'mRectConnectorView'", RectConnectorView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mMsg'", TextView.class);
    target.mMsgInfo = Utils.findRequiredViewAsType(source, R.id.tv_msg_info, "field 'mMsgInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDetail.TraceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mRectConnectorView = null;
    target.mMsg = null;
    target.mMsgInfo = null;
  }
}
