/*
 * Stores the emitted scene list on the holder by reference (not a copy) and then refreshes the
 * navigation buttons.
 */
package com.elvetec.yier.view.recycler;

import com.elvetec.yier.api.poi.mode.ScenesBean;

import java.util.List;

import rx.functions.Action1;

final class PioListAction implements Action1<List<ScenesBean>> {
    private final DetailPioHolder holder;

    @Override
    public final void call(List<ScenesBean> scenesBeans) {
        DetailPioHolder holder = this.holder;
        holder.scenes = scenesBeans;
        holder.updateNavButtons();
    }

    PioListAction(DetailPioHolder outter) {
        holder = outter;
    }

}
