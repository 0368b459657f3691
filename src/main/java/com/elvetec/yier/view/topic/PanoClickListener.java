/*
 * Click handler that opens the holder's panorama full screen from the item view's context. It does
 * nothing until PanoLoadAction has stored a panorama.
 */
package com.elvetec.yier.view.topic;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class PanoClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		if (holder.pano != null) {
			Navigator.openPanoFullScreenSimple(holder.itemView.getContext(), holder.pano);
		}
	}

	private final TopicDetailAdapter.PanoHolder holder;

	PanoClickListener(TopicDetailAdapter.PanoHolder holder) {
		this.holder = holder;
	}
}
