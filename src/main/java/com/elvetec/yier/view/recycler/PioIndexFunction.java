/*
 * Maps a ScenesBean to its index in outer.holder.scenes by equals. It gives -1 when the scene is
 * absent, and PioPositionFunction treats -1 as no match.
 */
package com.elvetec.yier.view.recycler;

import com.elvetec.yier.api.poi.mode.ScenesBean;

import rx.functions.Func1;

final class PioIndexFunction implements Func1<ScenesBean, Integer> {
    private final PioHolderOwner outer;

    @Override
    public final Integer call(ScenesBean scenesBean) {
        PioHolderOwner outer = this.outer;
        return outer.holder.scenes.indexOf(scenesBean);
    }

    PioIndexFunction(PioHolderOwner outer) {
        this.outer = outer;
    }
}
