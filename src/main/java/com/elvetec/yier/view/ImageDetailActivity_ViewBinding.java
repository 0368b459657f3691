/*
 * Binds the image screen's pager and page indicator fields to their views by id after the parent
 * binding has run, failing if either is missing or has the wrong type. unbind clears both fields,
 * throws if called twice, and then delegates to the parent's unbind.
 */
package com.elvetec.yier.view;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;
import com.elvetec.yier.view.indicator.RectPageIndicator;

public class ImageDetailActivity_ViewBinding extends SupportActivity_ViewBinding {
  private ImageDetailActivity target;

  @UiThread public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", RectPageIndicator.class);
  }

  @Override public void unbind() {
    ImageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;

    super.unbind();
  }
}
