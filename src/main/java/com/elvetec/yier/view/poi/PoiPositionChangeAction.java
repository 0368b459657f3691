package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.PositionEvent;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

/**
 * Moves the full-screen view to the matched scene position.
 */
final class PoiPositionChangeAction implements Action1 {
    private final PoiFullScreenActivity$1 outer;

    PoiPositionChangeAction(PoiFullScreenActivity$1 poiFullScreenActivity$1) {
        this.outer = poiFullScreenActivity$1;
    }

    @Override
    public final void call(Object obj) {
        PoiFullScreenActivity$1 poiFullScreenActivity$1 = this.outer;
        Integer position = (Integer) obj;
        // currentPos is stored first. The bus event follows, then the nav state update, all with
        // the same position.
        poiFullScreenActivity$1.this$0.currentPos = position;
        RxBus.getInstance().post(new PositionEvent(position));
        poiFullScreenActivity$1.this$0.updateNavState(position);
    }
}
