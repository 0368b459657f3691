/*
 * Rotates the campaign text in a POI head holder: each emitted tick animates the container with a
 * CampaignTransition and shows the next campaign name from the list.
 */
package com.elvetec.yier.view.home;

import android.transition.TransitionManager;
import android.util.Log;

import com.elvetec.yier.api.poi.mode.Campaign;
import com.elvetec.yier.util.CampaignTransition;

import java.util.List;

import rx.functions.Action1;

final class CampaignRotateAction implements Action1 {
    private final PoiDetailAdapter.PoiHeadHolder holder;
    private final List campaigns;
    private final int count;

    CampaignRotateAction(PoiDetailAdapter.PoiHeadHolder poiHeadHolder, List list, int i) {
        holder = poiHeadHolder;
        campaigns = list;
        count = i;
    }

    public void call(Object _o) {
        // The tick arrives as a Long and 1 is added, so with count 3 the ticks 0, 1 and 2 show
        // indexes 1, 2 and 0; count must be positive and no larger than the list.
        int o = (int) ((Long) _o + 1);
        Log.e("TAG", "initCampaigns: "+o);
        TransitionManager.beginDelayedTransition(holder.mCampaignContainer, new CampaignTransition());
        holder.mCampaignText.setText(((Campaign) campaigns.get(o % count)).name);
    }
}
