/*
 * Wires each view field of a shop row holder to its child view in the row layout, and clears those
 * fields again. The constructor looks up every view by id under the given root and fails if one is
 * missing or has the wrong type. unbind nulls the same eight fields, so the holder's views can
 * only be used between these two calls.
 */
package com.elvetec.yier.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class DrawerShopFragment$DrawerShopViewHolder_ViewBinding implements Unbinder {
  private DrawerShopFragment.DrawerShopViewHolder target;

  @UiThread public DrawerShopFragment$DrawerShopViewHolder_ViewBinding(
      DrawerShopFragment.DrawerShopViewHolder target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIv'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'mName'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.tv_shop_category, "field 'mCategory'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mAddress'", TextView.class);
    // mShowMember and mDivider are fetched without a cast because the holder declares them as
    // plain View.
    target.mShowMember = Utils.findRequiredView(source, R.id.tv_show_member, "field 'mShowMember'");
    target.mCampaign = Utils.findRequiredViewAsType(source, R.id.tv_campaign_des, "field 'mCampaign'", TextView.class);
    target.mCampainContainer = Utils.findRequiredViewAsType(source, R.id.container_campain, "field 'mCampainContainer'", ViewGroup.class);
    target.mDivider = Utils.findRequiredView(source, R.id.normal_divider, "field 'mDivider'");
  }

  @Override @CallSuper public void unbind() {
    DrawerShopFragment.DrawerShopViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mName = null;
    target.mCategory = null;
    target.mAddress = null;
    target.mShowMember = null;
    target.mCampaign = null;
    target.mCampainContainer = null;
    target.mDivider = null;
  }
}
