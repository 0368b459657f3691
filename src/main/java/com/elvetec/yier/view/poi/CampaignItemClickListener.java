/*
 * Opens the URL of a clicked campaign through Navigator from the campaign list screen.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.poi.mode.Campaign;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class CampaignItemClickListener implements ItemListeners.OnItemClickListener {
  private final CampaignListActivity activity;

  @Override
  public final void onItemClick(View view, int position, Object item) {
    // The item is cast to Campaign, so the adapter must hold Campaign objects; no extra argument
    // is passed to openLink.
    Navigator.openLink(activity, ((Campaign) item).url, null);
  }

  CampaignItemClickListener(CampaignListActivity activity) {
    this.activity = activity;
  }
}
