/*
 * Butter Knife binding for AuthorActivity, layered on the base LoadMoreActivity binding. The super
 * constructor binds the inherited views first, then this class finds the header views and reads
 * three dimensions as pixel sizes. unbind clears this class's views and then calls super.unbind,
 * so one call releases both layers.
 */
package com.elvetec.yier.view.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.LoadMoreActivity_ViewBinding;
import com.elvetec.yier.view.widget.SubscribeLayout;

public class AuthorActivity_ViewBinding extends LoadMoreActivity_ViewBinding {
  private AuthorActivity activity;

  @UiThread
  public AuthorActivity_ViewBinding(AuthorActivity target, View source) {
    super(target, source);
    activity = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", ViewGroup.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", ViewGroup.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv'", ImageView.class);
    target.mSlLayout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'mSlLayout'", SubscribeLayout.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mAuthor'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds each dimension to whole pixels. These ints hold no view
    // references, which is why unbind leaves them alone.
    target.padd10 = res.getDimensionPixelSize(R.dimen.padding_10);
    target.padd30 = res.getDimensionPixelSize(R.dimen.padding_30);
    target.elevation = res.getDimensionPixelSize(R.dimen.elevation);
  }

  @Override
  public void unbind() {
    AuthorActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws rather than releasing the views twice.
    activity = null;

    target.mContainer = null;
    target.mTitleContainer = null;
    target.mIv = null;
    target.mSlLayout = null;
    target.mAuthor = null;

    super.unbind();
  }
}
