/*
 * Fills the six view fields of a SearchPois.SearchPoiHolder from the row view passed as source,
 * and sets them back to null on unbind. Each lookup throws if its id is missing, and all but
 * mDivider must also match the expected view type. No click handlers or resources are bound here.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.elvetec.yier.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class SearchPois$SearchPoiHolder_ViewBinding implements Unbinder {
  private SearchPois.SearchPoiHolder target;

  @UiThread
  public SearchPois$SearchPoiHolder_ViewBinding(SearchPois.SearchPoiHolder target, View source) {
    this.target = target;

    target.mShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mShop'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_shop_des, "field 'mDes'", TextView.class);
    target.mCampainContainer = Utils.findRequiredViewAsType(source, R.id.container_campain, "field 'mCampainContainer'", ViewGroup.class);
    target.mCampaign = Utils.findRequiredViewAsType(source, R.id.tv_campaign_des, "field 'mCampaign'", TextView.class);
    // Looked up as a plain View, so no type check or cast is applied.
    target.mDivider = Utils.findRequiredView(source, R.id.normal_divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPois.SearchPoiHolder target = this.target;
    // After the first unbind, target is null and any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShop = null;
    target.mTitle = null;
    target.mDes = null;
    target.mCampainContainer = null;
    target.mCampaign = null;
    target.mDivider = null;
  }
}
