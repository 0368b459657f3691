/*
 * Click handler that opens the campaign screen with the campaign list captured at construction,
 * using the head holder's item view for context.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.util.Navigator;

import java.util.List;

final class PoiHeadListClick implements View.OnClickListener {
        private final PoiDetailAdapter.PoiHeadHolder holder;
        private final List list;

        PoiHeadListClick(PoiDetailAdapter.PoiHeadHolder poiHeadHolder, List list2) {
            holder = poiHeadHolder;
            list = list2;
        }

        public void onClick(View v) {
            Navigator.openCampaign(holder.itemView.getContext(), list);
        }
    }
