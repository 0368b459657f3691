/*
 * Fills a CampaignHolder's cover image, title text and brief text from its item view, throwing
 * when an id is missing or has another type. unbind nulls these three fields and throws if it is
 * called a second time. There is no parent binding here, so @CallSuper requires any subclass
 * binding to call this unbind.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class CampaignListActivity$CampaignHolder_ViewBinding implements Unbinder {
  private CampaignListActivity.CampaignHolder target;

  @UiThread
  public CampaignListActivity$CampaignHolder_ViewBinding(CampaignListActivity.CampaignHolder target,
      View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_campaign, "field 'mIv'", ImageView.class);
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.tv_campaign_title, "field 'mtitle'", TextView.class);
    target.mbrief = Utils.findRequiredViewAsType(source, R.id.tv_campaign_brief, "field 'mbrief'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignListActivity.CampaignHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the null check
    // instead of running twice.
    this.target = null;

    target.mIv = null;
    target.mtitle = null;
    target.mbrief = null;
  }
}
