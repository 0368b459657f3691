/*
 * Binds the six views of the large suggested-topic holder from its item view: TextViews for title,
 * details, category and author name, and ImageViews for cover and author avatar. unbind nulls all
 * six once; a repeat call throws because the target is already gone.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public final class HomeAdapter$TopicFullHolder_ViewBinding implements Unbinder {
  private HomeAdapter.TopicFullHolder target;

  @UiThread
  public HomeAdapter$TopicFullHolder_ViewBinding(HomeAdapter.TopicFullHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops construction with an
    // exception, and the fields after it stay unset.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'mDes'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mCategory'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mConver = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mConver'", ImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'mAuthor'", ImageView.class);
  }

  @Override
  public final void unbind() {
    HomeAdapter.TopicFullHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so even an unbind that fails midway cannot be
    // retried.
    this.target = null;

    target.mTitle = null;
    target.mDes = null;
    target.mCategory = null;
    target.mTvAuthor = null;
    target.mConver = null;
    target.mAuthor = null;
  }
}
