/*
 * Binds PoiBaseActivity's views by id from the source view and resolves padding_10 to pixels. Taps
 * on the collect, share and comment icons are routed to its onClick through debouncing listeners.
 * unbind clears the injected fields and listeners, and may run once. The superclass binding is set
 * up first and released last.
 */
package com.elvetec.yier.view.poi;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;
import com.elvetec.yier.view.recycler.LoadRecyclerView;
import com.elvetec.yier.view.widget.refresh.PowerRefreshLayout;

public class PoiBaseActivity_ViewBinding extends SupportActivity_ViewBinding {
  private PoiBaseActivity target;

  private View viewCollect;
  private View viewShare;
  private View viewComment;

  @UiThread
  public PoiBaseActivity_ViewBinding(PoiBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has the wrong type, so the layout
    // must supply every one of these views.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.poi_recycler, "field 'mRecycler'", LoadRecyclerView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mLlTitle'", ViewGroup.class);
    target.mShopContainer = Utils.findRequiredViewAsType(source, R.id.shop_container, "field 'mShopContainer'", ViewGroup.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_container, "field 'mRefreshLayout'", PowerRefreshLayout.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.io, "field 'mInput'", ViewGroup.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.io_content, "field 'mText'", EditText.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.io_commit, "field 'mCommit'", TextView.class);
    // iv_collect is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mCollect' and method 'onClick'");
    target.mCollect = Utils.castView(view, R.id.iv_collect, "field 'mCollect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Converted to whole pixels using the resources of the source view's context.
    target.padding10 = res.getDimensionPixelSize(R.dimen.padding_10);
  }

  @Override
  public void unbind() {
    PoiBaseActivity target = this.target;
    // The target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mLlTitle = null;
    target.mShopContainer = null;
    target.mRefreshLayout = null;
    target.mInput = null;
    target.mText = null;
    target.mCommit = null;
    target.mCollect = null;

    // The listeners capture the activity, so removing them stops the views from holding it.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewComment.setOnClickListener(null);
    viewComment = null;

    super.unbind();
  }
}
