package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.poi.mode.ScenesBean;

import rx.functions.Func1;

/**
 * Maps a scene to its index in displayedScenes. The index is -1 when the list does not contain it.
 */
final class SceneIndexMapper implements Func1 {
    private final PanoFullScreenActivity$1 outer;

    SceneIndexMapper(PanoFullScreenActivity$1 panoFullScreenActivity$1) {
        this.outer = panoFullScreenActivity$1;
    }

    @Override
    public final Object call(Object obj) {
        PanoFullScreenActivity$1 panoFullScreenActivity$1 = this.outer;
        return Integer.valueOf(panoFullScreenActivity$1.this$0.displayedScenes.indexOf((ScenesBean) obj));
    }
}
