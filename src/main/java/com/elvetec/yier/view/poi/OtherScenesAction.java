/*
 * Stores the emitted list as PoiFullScreenActivity.otherScenes, replacing the previous reference.
 * The raw List is stored unchecked, as received.
 */
package com.elvetec.yier.view.poi;

import java.util.List;

import rx.functions.Action1;

final class OtherScenesAction implements Action1 {
    private final PoiFullScreenActivity activity;

    OtherScenesAction(PoiFullScreenActivity poiFullScreenActivity) {
        this.activity = poiFullScreenActivity;
    }

    @Override
    public final void call(Object obj) {
        this.activity.otherScenes = (List) obj;
    }
}
