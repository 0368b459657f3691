/*
 * Binds the five views of a collected-topic row into the holder's fields by resource id, and
 * clears them again on unbind; unbind may run only once, because a second call finds the target
 * already cleared and throws.
 */
package com.elvetec.yier.view.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class TopicCollectFragment$CollectTopicHolder_ViewBinding implements Unbinder {
  private TopicCollectFragment.CollectTopicHolder target;

  @UiThread
  public TopicCollectFragment$CollectTopicHolder_ViewBinding(TopicCollectFragment.CollectTopicHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row or the
    // view has another type, so a layout mismatch surfaces when the row is created.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mCategory'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mConver = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mConver'", ImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAuthor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCollectFragment.CollectTopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind throw.
    this.target = null;

    target.mTitle = null;
    target.mCategory = null;
    target.mTvAuthor = null;
    target.mConver = null;
    target.mAuthor = null;
  }
}
