/*
 * Looks up the five views of a single POI item layout in the given root view and stores them on
 * the holder's fields; unbind clears them again, and can run only once per binding.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.tencent.smtt.sdk.WebView;

public class MulPoiSingleHolder_ViewBinding implements Unbinder {
  private MulPoiSingleHolder target;

  @UiThread
  public MulPoiSingleHolder_ViewBinding(MulPoiSingleHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the requested class, so
    // the layout must contain all five ids.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.poi_web, "field 'mWebView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'mBrief'", TextView.class);
    target.mIvWebFrame = Utils.findRequiredViewAsType(source, R.id.iv_web_frame, "field 'mIvWebFrame'", ImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.poi_container, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulPoiSingleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call throw.
    this.target = null;

    target.mWebView = null;
    target.mTitle = null;
    target.mBrief = null;
    target.mIvWebFrame = null;
    target.mContainer = null;
  }
}
