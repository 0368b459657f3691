/*
 * Takes an emitted scene index and makes it PoiFullScreenActivity's current position. It then
 * broadcasts the index as a PositionEvent on RxBus and updates the navigation state.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.PositionEvent;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

final class PoiPositionChangeAction implements Action1 {
    private final PoiFullScreenActivity outer;

    PoiPositionChangeAction(PoiFullScreenActivity activity) {
        this.outer = activity;
    }

    @Override
    public final void call(Object obj) {
        PoiFullScreenActivity activity = this.outer;
        Integer position = (Integer) obj;
        // The field is stored before the broadcast and the navigation update, so both run after
        // currentPos already holds the new index.
        activity.currentPos = position;
        RxBus.getInstance().post(new PositionEvent(position));
        activity.updateNavState(position);
    }
}
