/*
 * Binds the caption holder's title TextView from its item view by id and clears it on unbind. A
 * second unbind throws IllegalStateException because the first call drops the target.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public final class HomeAdapter$CaptionHolder_ViewBinding implements Unbinder {
  private HomeAdapter.CaptionHolder target;

  @UiThread
  public HomeAdapter$CaptionHolder_ViewBinding(HomeAdapter.CaptionHolder target, View source) {
    this.target = target;

    // Construction fails with an exception if the layout has no tv_title or it is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    HomeAdapter.CaptionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
