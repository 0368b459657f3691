/*
 * Connects a SearchActivity to the views found under source, fills its string-array and dimension
 * fields from resources, and clears everything on unbind. Each required lookup throws if the id is
 * missing or has the wrong type. The three clickable views route clicks through debouncing
 * listeners to SearchActivity.onClick. They are also kept in fields so that unbind can detach
 * those listeners. unbind works once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.elvetec.yier.view.search;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;
import com.elvetec.yier.view.widget.KeyEditText;
import com.elvetec.yier.view.widget.flow.FlowLayout;
import com.elvetec.yier.view.widget.indicator.MagicIndicator;

public class SearchActivity_ViewBinding extends SupportActivity_ViewBinding {
  private SearchActivity target;

  private View viewSearchDelete;

  private View viewCancel;

  private View viewDeleteHis;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    // The base binding runs first and binds the fields SearchActivity inherits from
    // SupportActivity.
    super(target, source);

    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", KeyEditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'mSearch'", FlowLayout.class);
    target.mSearchDivider = Utils.findRequiredView(source, R.id.search_divider, "field 'mSearchDivider'");
    target.mSuggest = Utils.findRequiredViewAsType(source, R.id.suggest_flow, "field 'mSuggest'", FlowLayout.class);
    target.mHisContainer = Utils.findRequiredViewAsType(source, R.id.history_container, "field 'mHisContainer'", ViewGroup.class);
    target.mSuggestContainer = Utils.findRequiredViewAsType(source, R.id.suggest_container, "field 'mSuggestContainer'", ViewGroup.class);
    target.mResultContainer = Utils.findRequiredViewAsType(source, R.id.result_container, "field 'mResultContainer'", ViewGroup.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator2, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'mViewPager'", ViewPager.class);
    // A single lookup serves both the mIvDelete field and its click handler, so the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_search_delete, "field 'mIvDelete'", ImageView.class);
    viewSearchDelete = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mQrCode'", ImageView.class);
    // The cancel view has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_his, "method 'onClick'");
    viewDeleteHis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // tabs and padding come from the context's resources, not from view lookups.
    Resources res = source.getContext().getResources();
    target.tabs = res.getStringArray(R.array.search_tab);
    target.padding = res.getDimensionPixelSize(R.dimen.padding_half);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a second unbind, after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mSearch = null;
    target.mSearchDivider = null;
    target.mSuggest = null;
    target.mHisContainer = null;
    target.mSuggestContainer = null;
    target.mResultContainer = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.mIvDelete = null;
    target.mQrCode = null;

    // Listeners are removed so the views stop holding a reference to the activity through the
    // anonymous click handlers.
    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDeleteHis.setOnClickListener(null);
    viewDeleteHis = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
