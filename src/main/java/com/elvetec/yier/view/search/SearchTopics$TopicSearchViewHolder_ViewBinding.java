/*
 * Binds and releases the views of a SearchTopics.TopicSearchViewHolder. The constructor looks up
 * five required views by id in the source view and assigns them to the holder's fields, and unbind
 * sets those fields back to null. Each lookup fails if its id is missing or has the wrong type,
 * and the error message names the field.
 */
package com.elvetec.yier.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class SearchTopics$TopicSearchViewHolder_ViewBinding implements Unbinder {
  private SearchTopics.TopicSearchViewHolder target;

  @UiThread
  public SearchTopics$TopicSearchViewHolder_ViewBinding(SearchTopics.TopicSearchViewHolder target,
      View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_topic_collect, "field 'mIv'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mName'", TextView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.tv_topic_author, "field 'mAuthor'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.tv_topic_category, "field 'mCategory'", TextView.class);
    target.mIvAuthor = Utils.findRequiredViewAsType(source, R.id.iv_topic_author, "field 'mIvAuthor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopics.TopicSearchViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any repeated call stops at the check
    // above.
    this.target = null;

    target.mIv = null;
    target.mName = null;
    target.mAuthor = null;
    target.mCategory = null;
    target.mIvAuthor = null;
  }
}
