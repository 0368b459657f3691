/*
 * Maps a ScenesBean to its index in PanoFullScreenActivity.displayedScenes using indexOf, which
 * compares with equals. A scene that is not in the list maps to -1, which ValidPositionFilter
 * rejects.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.poi.mode.ScenesBean;

import rx.functions.Func1;

final class SceneIndexMapper implements Func1 {
    private final PanoFullScreenActivity outer;

    SceneIndexMapper(PanoFullScreenActivity activity) {
        this.outer = activity;
    }

    @Override
    public final Object call(Object obj) {
        PanoFullScreenActivity activity = this.outer;
        return Integer.valueOf(activity.displayedScenes.indexOf((ScenesBean) obj));
    }
}
