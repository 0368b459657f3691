/*
 * Finds the description and title TextViews and the ImageView by id in the holder's root and
 * assigns them to the holder's fields; unbind undoes this. Each lookup fails at once when the id
 * is missing or the view has another type, so the layout must contain all three.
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

public class OtherSayImgHolder_ViewBinding implements Unbinder {
  private OtherSayImgHolder target;

  @UiThread
  public OtherSayImgHolder_ViewBinding(OtherSayImgHolder target, View source) {
    this.target = target;

    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_othersay_des, "field 'mDes'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_othersay_title, "field 'mTitle'", TextView.class);
    target.mOtherSay = Utils.findRequiredViewAsType(source, R.id.iv_othersay, "field 'mOtherSay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherSayImgHolder target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDes = null;
    target.mTitle = null;
    target.mOtherSay = null;
  }
}
