package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.poi.mode.ScenesBean;

import rx.functions.Func1;

/**
 * Maps a scene to its index in currentScenes. The result is -1 when that list does not contain it.
 */
final class WishSceneIndexMapper implements Func1 {
    private final PoiFullScreenActivity$1 outer;

    WishSceneIndexMapper(PoiFullScreenActivity$1 poiFullScreenActivity$1) {
        this.outer = poiFullScreenActivity$1;
    }

    @Override
    public final Object call(Object obj) {
        PoiFullScreenActivity$1 poiFullScreenActivity$1 = this.outer;
        return Integer.valueOf(poiFullScreenActivity$1.this$0.currentScenes.indexOf((ScenesBean) obj));
    }
}
