/*
 * Click handler for the more view of a collapsed home item; it hands the item and both views to
 * HomeItemPreDrawListener.expand, which marks the item expanded and reveals its full text.
 */
package com.elvetec.yier.util;

import android.view.View;
import android.widget.TextView;

import com.elvetec.yier.api.home.mode.HomeInfo;

final class ExpandClickListener implements View.OnClickListener {
    private final HomeInfo.Item item;
    private final TextView countView;
    private final View contentView;

    ExpandClickListener(HomeInfo.Item item, TextView countView, View contentView) {
        this.item = item;
        this.countView = countView;
        this.contentView = contentView;
    }

    @Override public final void onClick(View v) {
        HomeItemPreDrawListener.expand(item, countView, contentView);
    }
}
