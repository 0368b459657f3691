/*
 * Stores a loaded panorama in its view holder, where PanoClickListener reads it, and passes it to
 * the holder's layout for display.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.poi.mode.PanoBean;

import rx.functions.Action1;

final class PanoLoadAction implements Action1 {

	PanoLoadAction(TopicDetailAdapter.PanoHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void call(Object obj) {
		PanoBean bean = (PanoBean) obj;
		holder.pano = bean;
		holder.mLayout.loadPano(bean);
	}

	private final TopicDetailAdapter.PanoHolder holder;
}
