/*
 * Connects a DetailPioHolder to its row layout. Each bound field is looked up by id, and the
 * lookup fails on a missing view or one of the wrong type. The iv_next and iv_pre views also get
 * debounced click listeners that both forward to the holder's onClick, which tells them apart by
 * view id. unbind reverses this, and calling it twice throws.
 */
package com.elvetec.yier.view.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.HomeWebView;
import com.elvetec.yier.view.widget.ThemeImageView;

public class DetailPioHolder_ViewBinding implements Unbinder {
  private DetailPioHolder target;

  /**
   * Keeps the iv_pre view so unbind can detach its listener; the field below does the same for
   * iv_next.
   */
  private View view2131755258;

  private View view2131755259;

  @UiThread
  public DetailPioHolder_ViewBinding(final DetailPioHolder target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.topic_web, "field 'mWebView'", HomeWebView.class);
    target.mIvWebFrame = Utils.findRequiredViewAsType(source, R.id.iv_web_frame, "field 'mIvWebFrame'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mContainer'", ViewGroup.class);
    // The lookup and the cast are split because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mNext' and method 'onClick'");
    target.mNext = Utils.castView(view, R.id.iv_next, "field 'mNext'", ThemeImageView.class);
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'mPre' and method 'onClick'");
    target.mPre = Utils.castView(view, R.id.iv_pre, "field 'mPre'", ThemeImageView.class);
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPioHolder target = this.target;
    // target is nulled by the first unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mIvWebFrame = null;
    target.mTvTitle = null;
    target.mContainer = null;
    target.mNext = null;
    target.mPre = null;

    // Removing the listeners drops their reference to the holder.
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
  }
}
