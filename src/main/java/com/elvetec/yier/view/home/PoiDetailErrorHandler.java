/*
 * Error callback for the POI detail stream. It hands the Throwable to the activity and then
 * completes the captured subscriber.
 */
package com.elvetec.yier.view.home;

import rx.Subscriber;
import rx.functions.Action1;

final class PoiDetailErrorHandler implements Action1 {
    private final PoiDetailSingleActivity activity;

    private final Subscriber subscriber;

    PoiDetailErrorHandler(PoiDetailSingleActivity activity, Subscriber subscriber) {
        this.activity = activity;
        this.subscriber = subscriber;
    }

    @Override
    public final void call(Object o) {
        PoiDetailSingleActivity activity = this.activity;
        Subscriber subscriber = this.subscriber;
        activity.handleError((Throwable) o);
        // Ending with onCompleted rather than onError means downstream subscribers see a normal
        // completion after the error has been handled.
        subscriber.onCompleted();
    }
}
