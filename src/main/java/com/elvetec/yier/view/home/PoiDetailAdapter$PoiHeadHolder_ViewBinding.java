/*
 * Connects a PoiHeadHolder's view fields to child views of a given root and later clears them. The
 * constructor stores the holder, then looks up twelve child views of source by id and assigns each
 * to its field, so every field is set before the holder is used. unbind() reverses this once: it
 * drops the stored holder and nulls the same twelve fields.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class PoiDetailAdapter$PoiHeadHolder_ViewBinding implements Unbinder {
  private PoiDetailAdapter.PoiHeadHolder target;

  @UiThread
  public PoiDetailAdapter$PoiHeadHolder_ViewBinding(PoiDetailAdapter.PoiHeadHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the constructor fails if the id is missing from source or has a
    // different view class; the quoted text names the field in that error.
    target.mAddr = Utils.findRequiredViewAsType(source, R.id.tv_poi_addr, "field 'mAddr'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_poi_title, "field 'mTitle'", TextView.class);
    target.mBref = Utils.findRequiredViewAsType(source, R.id.tv_poi_bref, "field 'mBref'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_poi_time, "field 'mTime'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_poi_logo, "field 'mLogo'", ImageView.class);
    target.mTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'mTheme'", ImageView.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'mCall'", ImageView.class);
    // mDivider is a plain View, so it needs only the untyped lookup with no class check.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.time_addr_ontainer, "field 'mContainer'", ViewGroup.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mContentTitle'", TextView.class);
    target.mCampaignContainer = Utils.findRequiredViewAsType(source, R.id.campaign_container, "field 'mCampaignContainer'", ViewGroup.class);
    target.mCampaignText = Utils.findRequiredViewAsType(source, R.id.tv_campaign, "field 'mCampaignText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiDetailAdapter.PoiHeadHolder target = this.target;
    // A null target means unbind() has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that this binding keeps no reference to the
    // holder.
    this.target = null;

    target.mAddr = null;
    target.mTitle = null;
    target.mBref = null;
    target.mTime = null;
    target.mLogo = null;
    target.mTheme = null;
    target.mCall = null;
    target.mDivider = null;
    target.mContainer = null;
    target.mContentTitle = null;
    target.mCampaignContainer = null;
    target.mCampaignText = null;
  }
}
