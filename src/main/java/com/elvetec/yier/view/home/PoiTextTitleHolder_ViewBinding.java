/*
 * ButterKnife binding for PoiTextTitleHolder that assigns tv_title to mTitle as a TextView and
 * clears it again on unbind.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class PoiTextTitleHolder_ViewBinding implements Unbinder {

  private PoiTextTitleHolder target;

  @UiThread
  public PoiTextTitleHolder_ViewBinding(PoiTextTitleHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiTextTitleHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
