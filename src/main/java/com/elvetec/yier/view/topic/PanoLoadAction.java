package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.poi.mode.PanoBean;

import rx.c.b_2;

final class PanoLoadAction implements b_2 {

	PanoLoadAction(TopicDetailAdapter.PanoHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void call(Object obj) {
		PanoBean bean = (PanoBean) obj;
		// Stored on the holder so PanoClickListener can open it.
		holder.pano = bean;
		holder.mLayout.bindPano(bean);
	}

	private final TopicDetailAdapter.PanoHolder holder;
}
