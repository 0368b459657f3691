/*
 * Takes an emitted scene index and makes it PanoFullScreenActivity's current position, then
 * refreshes the scene controls through the static updateSceneControls helper.
 */
package com.elvetec.yier.view.poi;

import rx.functions.Action1;

final class CurrentPosAction implements Action1 {
    private final PanoFullScreenActivity outer;

    CurrentPosAction(PanoFullScreenActivity activity) {
        this.outer = activity;
    }

    @Override
    public final void call(Object obj) {
        PanoFullScreenActivity activity = this.outer;
        // A null emission would fail when updateSceneControls or currentPos unboxes it.
        Integer position = (Integer) obj;
        // currentPos is stored before updateSceneControls runs.
        activity.currentPos = position;
        PanoFullScreenActivity.updateSceneControls(activity, position);
    }
}
