/*
 * Click handler that opens the detail screen for the holder's place by id. It does nothing until
 * PoiBindAction has stored a place.
 */
package com.elvetec.yier.view.topic;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class PoiClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		if (holder.poi != null) {
			Navigator.openPoiDetail(holder.mContainer.getContext(), holder.poi.id);
		}
	}

	private final TopicDetailAdapter.PoiHolder holder;

	PoiClickListener(TopicDetailAdapter.PoiHolder holder) {
		this.holder = holder;
	}
}
