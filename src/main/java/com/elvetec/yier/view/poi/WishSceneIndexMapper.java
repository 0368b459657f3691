/*
 * Maps a ScenesBean to its position in PoiFullScreenActivity.currentScenes using equals-based
 * indexOf. A missing scene yields -1, which PoiValidPositionFilter rejects.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.poi.mode.ScenesBean;

import rx.functions.Func1;

final class WishSceneIndexMapper implements Func1 {
    private final PoiFullScreenActivity outer;

    WishSceneIndexMapper(PoiFullScreenActivity activity) {
        this.outer = activity;
    }

    @Override
    public final Object call(Object obj) {
        PoiFullScreenActivity activity = this.outer;
        return Integer.valueOf(activity.currentScenes.indexOf((ScenesBean) obj));
    }
}
