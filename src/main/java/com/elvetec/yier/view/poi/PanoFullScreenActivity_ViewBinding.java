/*
 * Binds the views of the full-screen panorama layout into the activity's fields. Clicks on the
 * next, previous, orientation and back views all go to its single onClick, through ButterKnife's
 * debouncing listener, which drops a click that comes right after another before the next frame.
 * Each clickable view is kept in a field of its own so that unbind can detach its listener. unbind
 * drops target first, so a second call throws, and it calls the superclass unbind last.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class PanoFullScreenActivity_ViewBinding extends SupportActivity_ViewBinding {
  private PanoFullScreenActivity target;

  private View nextView;

  private View preView;

  private View orientationView;

  private View goBackView;

  @UiThread
  public PanoFullScreenActivity_ViewBinding(PanoFullScreenActivity target, View source) {
    // The superclass binds the base activity's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.poi_web, "field 'mWebView'", WebView.class);
    // findRequiredView throws if the id is missing, and castView then checks the type. The text
    // names both the field and the method so the error message shows every use of the view.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mNext' and method 'onClick'");
    target.mNext = Utils.castView(view, R.id.iv_next, "field 'mNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same onClick, which switches on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'mPre' and method 'onClick'");
    target.mPre = Utils.castView(view, R.id.iv_pre, "field 'mPre'", ImageView.class);
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_orientation, "field 'mOrientation' and method 'onClick'");
    target.mOrientation = Utils.castView(view, R.id.iv_orientation, "field 'mOrientation'", ImageView.class);
    orientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is bound only for its click, so it gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_goback, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PanoFullScreenActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mWebView = null;
    target.mNext = null;
    target.mPre = null;
    target.mTitle = null;
    target.mOrientation = null;

    // The listeners hold the target, so they are removed here so the views no longer refer to the
    // unbound activity.
    nextView.setOnClickListener(null);
    nextView = null;
    preView.setOnClickListener(null);
    preView = null;
    orientationView.setOnClickListener(null);
    orientationView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;

    // The superclass is unbound only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
