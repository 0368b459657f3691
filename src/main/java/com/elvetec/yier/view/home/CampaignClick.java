/*
 * Click handler that opens the url of one Campaign, captured when the listener is created, using
 * the head holder's item view as context and passing null as the third argument to
 * Navigator.openLink.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.api.poi.mode.Campaign;
import com.elvetec.yier.util.Navigator;

final class CampaignClick implements View.OnClickListener {
        private final PoiDetailAdapter.PoiHeadHolder holder;
        private final Campaign campaign;

        CampaignClick(PoiDetailAdapter.PoiHeadHolder poiHeadHolder, Campaign _campaign) {
            holder = poiHeadHolder;
            campaign = _campaign;
        }

        @Override
        public void onClick(View v) {
            Navigator.openLink(holder.itemView.getContext(), campaign.url, null);
        }
    }
