/*
 * ButterKnife binding for ShopAdapter.ShopHolder: the constructor assigns all nine views of the
 * card layout, and unbind clears them. Eight are looked up with a type check. mShowMember is found
 * as a plain View, so any view type is accepted for it.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public final class ShopAdapter$ShopHolder_ViewBinding implements Unbinder {
  private ShopAdapter.ShopHolder target;

  @UiThread
  public ShopAdapter$ShopHolder_ViewBinding(ShopAdapter.ShopHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or the
    // view has another type, so layout ids and field types must match.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIv'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'mTitle'", TextView.class);
    target.mBrief = Utils.findRequiredViewAsType(source, R.id.tv_shop_brief, "field 'mBrief'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.tv_shop_category, "field 'mCategory'", TextView.class);
    target.mCampainContainer = Utils.findRequiredViewAsType(source, R.id.container_campain, "field 'mCampainContainer'", ViewGroup.class);
    target.mCampaign = Utils.findRequiredViewAsType(source, R.id.tv_campaign_des, "field 'mCampaign'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mDistance'", TextView.class);
    target.mReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mReadCount'", TextView.class);
    target.mShowMember = Utils.findRequiredView(source, R.id.tv_show_member, "field 'mShowMember'");
  }

  @Override
  public final void unbind() {
    ShopAdapter.ShopHolder target = this.target;
    // A second unbind throws; target is cleared before the fields, so the instance cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTitle = null;
    target.mBrief = null;
    target.mCategory = null;
    target.mCampainContainer = null;
    target.mCampaign = null;
    target.mDistance = null;
    target.mReadCount = null;
    target.mShowMember = null;
  }
}
