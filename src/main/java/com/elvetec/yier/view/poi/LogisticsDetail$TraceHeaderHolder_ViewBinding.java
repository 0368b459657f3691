/*
 * Attaches the header row's company and number text views to a TraceHeaderHolder by ID, and unbind
 * later releases them so the holder keeps no view references.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class LogisticsDetail$TraceHeaderHolder_ViewBinding implements Unbinder {
  private LogisticsDetail.TraceHeaderHolder target;

  @UiThread
  public LogisticsDetail$TraceHeaderHolder_ViewBinding(LogisticsDetail.TraceHeaderHolder target,
      View source) {
    this.target = target;

    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'mCompany'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'mNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDetail.TraceHeaderHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than repeat silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompany = null;
    target.mNumber = null;
  }
}
