/*
 * Stores the emitted list as currentScenes. WishSceneIndexMapper looks up indices in this field,
 * so it must be set before that mapping runs.
 */
package com.elvetec.yier.view.poi;

import java.util.List;

import rx.functions.Action1;

final class PoiListAction implements Action1 {
    private final PoiFullScreenActivity activity;

    PoiListAction(PoiFullScreenActivity poiFullScreenActivity) {
        this.activity = poiFullScreenActivity;
    }

    @Override
    public final void call(Object obj) {
        this.activity.currentScenes = (List) obj;
    }
}
