/*
 * Finds the view fields of a SkusVieHolder inside a source view and clears them again on unbind;
 * one instance serves one bind and one unbind.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.ThemeTextView;

public class SkusVieHolder_ViewBinding implements Unbinder {
  private SkusVieHolder target;

  @UiThread
  public SkusVieHolder_ViewBinding(SkusVieHolder target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout; the optional ones below leave
    // the field null, so code using mDes, mDName, mDLabel or mName2 must allow null.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mDes = Utils.findOptionalViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mDName = Utils.findOptionalViewAsType(source, R.id.name2, "field 'mDName'", TextView.class);
    target.mDLabel = Utils.findOptionalViewAsType(source, R.id.label, "field 'mDLabel'", ThemeTextView.class);
    target.mName2 = Utils.findOptionalViewAsType(source, R.id.top_title, "field 'mName2'", TextView.class);
    // mDPrice is required even though it sits after the optional lookups.
    target.mDPrice = Utils.findRequiredViewAsType(source, R.id.price2, "field 'mDPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkusVieHolder target = this.target;
    // Unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPrice = null;
    target.mIv = null;
    target.mDes = null;
    target.mDName = null;
    target.mDLabel = null;
    target.mName2 = null;
    target.mDPrice = null;
  }
}
