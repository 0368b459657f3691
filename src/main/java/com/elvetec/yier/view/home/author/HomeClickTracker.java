/*
 * A single shared click listener that logs one fixed analytics event, with a constant category,
 * numeric id and detail, whatever view was clicked.
 */
package com.elvetec.yier.view.home.author;

import android.view.View;

import com.elvetec.yier.util.AnalyticsTracker;

final class HomeClickTracker implements View.OnClickListener {
    public static final HomeClickTracker INSTANCE = new HomeClickTracker();

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        AnalyticsTracker.trackEventWithDetails("首页", 16714245, new String[]{"文字点击"});
    }
}
