/*
 * Butter Knife binding for the author header row. The constructor finds the description and count
 * TextViews in the row's view and stores them on the holder, and unbind clears them again. Both
 * lookups are required, so a layout missing either id fails when the row is bound. unbind can run
 * only once, because the target is cleared first and a second call throws.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class AuthorActivity$AuthorTopicAdapter$AuthorHeaderHolder_ViewBinding implements Unbinder {
  private AuthorActivity.AuthorTopicAdapter.AuthorHeaderHolder target;

  @UiThread
  public AuthorActivity$AuthorTopicAdapter$AuthorHeaderHolder_ViewBinding(AuthorActivity.AuthorTopicAdapter.AuthorHeaderHolder target,
      View source) {
    this.target = target;

    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mDes'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorActivity.AuthorTopicAdapter.AuthorHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDes = null;
    target.mCount = null;
  }
}
