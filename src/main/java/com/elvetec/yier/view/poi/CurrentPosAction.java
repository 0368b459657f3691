package com.elvetec.yier.view.poi;

import rx.functions.Action1;

/**
 * Records the matched scene position, then hands the same position to the activity.
 */
final class CurrentPosAction implements Action1 {
    private final PanoFullScreenActivity$1 outer;

    CurrentPosAction(PanoFullScreenActivity$1 panoFullScreenActivity$1) {
        this.outer = panoFullScreenActivity$1;
    }

    @Override
    public final void call(Object obj) {
        PanoFullScreenActivity$1 panoFullScreenActivity$1 = this.outer;
        Integer position = (Integer) obj;
        // currentPos is stored before access$3200 runs.
        panoFullScreenActivity$1.this$0.currentPos = position;
        PanoFullScreenActivity.access$3200(panoFullScreenActivity$1.this$0, position);
    }
}
