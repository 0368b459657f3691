/*
 * Opens the web page of the holder's current sayBean with the given source, then logs event
 * 16711940 under "POI" with the bean's id. The bean is read at click time, not when the listener
 * is built.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;

final class OtherSayImgClick implements View.OnClickListener {
        private final OtherSayImgHolder holder;
        private final String source;

        OtherSayImgClick(OtherSayImgHolder otherSayImgHolder, String str) {
            holder = otherSayImgHolder;
            source = str;
        }

        @Override
        public void onClick(View v) {
            Navigator.openWeb(holder.itemView.getContext(), holder.sayBean.url, source);
            // 统计
            AnalyticsTracker.trackScreenEvent(16711940, "POI", new String[]{String.valueOf(holder.sayBean.id)});
        }
    }
