/*
 * Looks up the image and caption views of an ImageParseHolder by id, failing if either is missing
 * or of the wrong type. unbind clears them again and throws on a second call.
 */
package com.elvetec.yier.view.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class ImageParseHolder_ViewBinding implements Unbinder {
  private ImageParseHolder target;

  @UiThread
  public ImageParseHolder_ViewBinding(ImageParseHolder target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIv'", ImageView.class);
    target.mAlt = Utils.findRequiredViewAsType(source, R.id.tv_ig_alt, "field 'mAlt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageParseHolder target = this.target;
    // target is nulled by the first unbind, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mAlt = null;
  }
}
