/*
 * Click handler that opens the map for the DetailPoi captured at construction, using the head
 * holder's item view as the context.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.util.Navigator;

final class PoiHeadDetailClick implements View.OnClickListener {
        private final PoiDetailAdapter.PoiHeadHolder holder;
        private final DetailPoi poi;

        PoiHeadDetailClick(PoiDetailAdapter.PoiHeadHolder poiHeadHolder, DetailPoi detailPoi) {
            holder = poiHeadHolder;
            poi = detailPoi;
        }

        public void onClick(View v) {
            Navigator.openMap(holder.itemView.getContext(), poi);
        }
    }
