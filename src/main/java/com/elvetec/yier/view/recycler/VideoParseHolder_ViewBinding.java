/*
 * Connects a VideoParseHolder to its layout. The constructor looks up R.id.parse_video in the
 * source view and assigns it to mVideo, throwing if the view is missing or has another type.
 * unbind clears mVideo and the target reference, so a second unbind throws IllegalStateException.
 */
package com.elvetec.yier.view.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.VideoWebView;

public class VideoParseHolder_ViewBinding implements Unbinder {
  private VideoParseHolder target;

  @UiThread
  public VideoParseHolder_ViewBinding(VideoParseHolder target, View source) {
    this.target = target;

    target.mVideo = Utils.findRequiredViewAsType(source, R.id.parse_video, "field 'mVideo'", VideoWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoParseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
  }
}
