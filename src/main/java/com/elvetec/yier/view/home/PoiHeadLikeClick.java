/*
 * Toggles the app-wide static ThemeHelper.sNightMode flag, logs event 16714256 under "POI" with no
 * details, then has ThemeHelper refresh views from the holder's context.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.ThemeHelper;

final class PoiHeadLikeClick implements View.OnClickListener {
        private final PoiDetailAdapter.PoiHeadHolder holder;

        PoiHeadLikeClick(PoiDetailAdapter.PoiHeadHolder poiHeadHolder) {
            holder = poiHeadHolder;
        }

        public void onClick(View v) {
            ThemeHelper.sNightMode = !ThemeHelper.sNightMode;
            AnalyticsTracker.trackEventWithDetails("POI", 16714256, new String[]{});
            ThemeHelper.refreshViews(holder.itemView.getContext(), null);
        }
    }
