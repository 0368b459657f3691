/*
 * Holds the context for the hidden WebView and supplies a callback that hands each value from the
 * page to TaskScheduler as a delayed SessionReportTask.
 */
package com.prilania.cysdk.web.bridge;

import android.content.Context;

import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.task.SessionReportTask;
import com.prilania.cysdk.web.client.WebCallback;

public final class WebContext {
  public Context context;

  public WebContext(Context context) {
    this.context = context;
  }

  public final class WebCallbackImpl implements WebCallback {
    @Override
    public final void onValue(String va) {
      TaskScheduler.submitDelayed(new SessionReportTask(va));
    }
  }

}
