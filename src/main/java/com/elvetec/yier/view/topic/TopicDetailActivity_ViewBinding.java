/*
 * Connects the detail activity's fields to its layout views and routes clicks on the collect,
 * share and comment icons to the activity's onClick, building on the base activity binding. Each
 * click goes through DebouncingOnClickListener, which ignores a click that follows another too
 * closely. unbind clears the fields, detaches the three click listeners and then calls the base
 * unbind; a second unbind throws.
 */
package com.elvetec.yier.view.topic;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class TopicDetailActivity_ViewBinding extends SupportActivity_ViewBinding {
  private TopicDetailActivity target;

  private View view2131755873;

  private View view2131755869;

  private View view2131755872;

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    // The base binding runs first, so its fields are bound before these.
    super(target, source);

    this.target = target;

    View view;
    target.mRecycer = Utils.findRequiredViewAsType(source, R.id.topic_detail_recycler, "field 'mRecycer'", RecyclerView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mLlTitle'", ViewGroup.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'mInput'", ViewGroup.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mText'", EditText.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mCommit'", TextView.class);
    // The collect icon is both a field and a click target, so it is found once and then cast; the
    // view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mCollect' and method 'onClick'");
    target.mCollect = Utils.castView(view, R.id.iv_collect, "field 'mCollect'", ImageView.class);
    view2131755873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Share and comment have no fields, so their views are kept only for clearing listeners in
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131755869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    view2131755872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycer = null;
    target.mLlTitle = null;
    target.mInput = null;
    target.mText = null;
    target.mCommit = null;
    target.mCollect = null;

    // Removing the listeners drops the views' references to the activity through the click
    // handlers.
    view2131755873.setOnClickListener(null);
    view2131755873 = null;
    view2131755869.setOnClickListener(null);
    view2131755869 = null;
    view2131755872.setOnClickListener(null);
    view2131755872 = null;

    // The base unbind runs last, after this binding's own fields and listeners are cleared.
    super.unbind();
  }
}
