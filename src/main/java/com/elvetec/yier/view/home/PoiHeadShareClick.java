/*
 * Click handler that passes its captured text to Navigator.dialPhone from the head holder's
 * context, then logs event 16714244 under "POI" with no details.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;

final class PoiHeadShareClick implements View.OnClickListener {
        private final PoiDetailAdapter.PoiHeadHolder holder;
        private final String text;

        PoiHeadShareClick(PoiDetailAdapter.PoiHeadHolder poiHeadHolder, String str) {
            holder = poiHeadHolder;
            text = str;
        }

        public void onClick(View v) {
            Navigator.dialPhone(holder.itemView.getContext(), text);
            AnalyticsTracker.trackEventWithDetails("POI", 16714244, new String[]{});
        }
    }
