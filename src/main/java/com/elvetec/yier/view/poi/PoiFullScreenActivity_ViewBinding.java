/*
 * Connects PoiFullScreenActivity to its layout: it finds the web view, four image buttons and the
 * title in the source view and stores them on the activity. Clicks on six controls are routed to
 * the activity's single onClick, which switches on the view id. unbind undoes this by nulling the
 * activity's fields and removing each listener, and may be called only once.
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

public class PoiFullScreenActivity_ViewBinding extends SupportActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private PoiFullScreenActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; the back and more buttons have no
   * field on the activity.
   */
  private View themeView;
  private View nextView;
  private View preView;
  private View orientationView;

  private View goBackView;
  private View moreView;

  @UiThread
  public PoiFullScreenActivity_ViewBinding(final PoiFullScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.poi_web, "field 'mWebView'", WebView.class);
    
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    View mTheme = Utils.findRequiredView(source, R.id.iv_theme, "field 'mTheme' and method 'onClick'");
    target.mTheme = Utils.castView(mTheme, R.id.iv_theme, "field 'mTheme'", ImageView.class);
    this.themeView = mTheme;
    // DebouncingOnClickListener drops a click that comes right after another before calling
    // doClick; each control forwards to the same onClick.
    mTheme.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p1) {
        target.onClick(p1);
      }
    });
    View mNext = Utils.findRequiredView(source, R.id.iv_next, "field 'mNext' and method 'onClick'");
    target.mNext = Utils.castView(mNext, R.id.iv_next, "field 'mNext'", ImageView.class);
    this.nextView = mNext;
    mNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p1) {
        target.onClick(p1);
      }
    });
    View mPre = Utils.findRequiredView(source, R.id.iv_pre, "field 'mPre' and method 'onClick'");
    target.mPre = Utils.castView(mPre, R.id.iv_pre, "field 'mPre'", ImageView.class);
    this.preView = mPre;
    mPre.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p1) {
        target.onClick(p1);
      }
    });
    View mOrientation = Utils.findRequiredView(source, R.id.iv_orientation, "field 'mOrientation' and method 'onClick'");
    target.mOrientation = Utils.castView(mOrientation, R.id.iv_orientation, "field 'mOrientation'", ImageView.class);
    this.orientationView = mOrientation;
    mOrientation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p1) {
        target.onClick(p1);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The back and more buttons are bound for clicks only.
    View goBack = Utils.findRequiredView(source, R.id.iv_goback, "method 'onClick'");
    this.goBackView = goBack;
    goBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p1) {
        target.onClick(p1);
      }
    });
    View more = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    this.moreView = more;
    more.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p1) {
        target.onClick(p1);
      }
    });

  }

  @Override
  public void unbind() {
    PoiFullScreenActivity target = this.target;

    // A second unbind fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTheme = null;
    target.mNext = null;
    target.mPre = null;
    target.mOrientation = null;
    target.mTitle = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable.
    this.themeView.setOnClickListener(null);
    this.themeView = null;
    this.nextView.setOnClickListener(null);
    this.nextView = null;
    this.preView.setOnClickListener(null);
    this.preView = null;
    this.orientationView.setOnClickListener(null);
    this.orientationView = null;
    this.goBackView.setOnClickListener(null);
    this.goBackView = null;
    this.moreView.setOnClickListener(null);
    this.moreView = null;

    // The base binding is released last.
    super.unbind();
  }
}
