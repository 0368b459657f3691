/*
 * Butter Knife binding for a topic row of the author screen. The constructor finds the title,
 * cover image, date and brief views in the row and writes them into the holder's fields, and
 * unbind sets them back to null.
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

public class AuthorActivity$AuthorTopicHolder_ViewBinding implements Unbinder {
  private AuthorActivity.AuthorTopicHolder target;

  @UiThread
  public AuthorActivity$AuthorTopicHolder_ViewBinding(AuthorActivity.AuthorTopicHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'mTopic'", ImageView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'mBrief'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorActivity.AuthorTopicHolder target = this.target;
    // The target is cleared before the fields, so unbind works only once; a second call finds null
    // and throws instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTopic = null;
    target.mDate = null;
    target.mBrief = null;
  }
}
