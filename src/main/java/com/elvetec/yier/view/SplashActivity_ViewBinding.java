/*
 * Fills SplashActivity's background, market image, video and start text fields from the inflated
 * layout, and nulls them on unbind. No click listeners are bound, so unbind has nothing to detach
 * before calling the superclass.
 */
package com.elvetec.yier.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class SplashActivity_ViewBinding extends SupportActivity_ViewBinding {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the id to be present in the layout with the given view type.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mBackground'", ImageView.class);
    target.mMarket = Utils.findRequiredViewAsType(source, R.id.iv_market, "field 'mMarket'", ImageView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mVideo'", VideoView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mStart'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mMarket = null;
    target.mVideo = null;
    target.mStart = null;

    super.unbind();
  }
}
