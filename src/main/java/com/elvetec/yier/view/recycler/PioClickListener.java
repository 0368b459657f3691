/*
 * Opens the full-screen view using the holder's panoBean, currentPos and detail, all read at click
 * time, so it shows the position the holder has reached by then.
 */
package com.elvetec.yier.view.recycler;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class PioClickListener implements View.OnClickListener {
    private final DetailPioHolder holder;

    @Override
    public final void onClick(View v) {
        DetailPioHolder holder = this.holder;
        Navigator.openPoiFullScreen(holder.mTvTitle.getContext(), holder.panoBean, holder.currentPos, holder.detail);
    }

    PioClickListener(DetailPioHolder outter) {
        holder = outter;
    }
}
