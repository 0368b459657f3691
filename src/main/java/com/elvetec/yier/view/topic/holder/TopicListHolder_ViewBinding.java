/*
 * Butter Knife binding for TopicListHolder. The constructor looks up the cover, avatar, author
 * name, title and brief views by id and assigns them to the holder's package-private fields.
 * unbind detaches the holder and sets those fields back to null.
 */
package com.elvetec.yier.view.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class TopicListHolder_ViewBinding implements Unbinder {
  private TopicListHolder target;

  @UiThread public TopicListHolder_ViewBinding(TopicListHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is not in the layout or the view has a different type, and
    // names the field in the message.
    target.mTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'mTopic'", ImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.iv_author_avatar, "field 'mAuthor'", ImageView.class);
    target.mAutherName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mAutherName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTitle'", TextView.class);
    target.mBrief = Utils.findRequiredViewAsType(source, R.id.tv_topic_brief, "field 'mBrief'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    TopicListHolder target = this.target;
    // unbind may run only once; the target is detached before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopic = null;
    target.mAuthor = null;
    target.mAutherName = null;
    target.mTitle = null;
    target.mBrief = null;
  }
}
