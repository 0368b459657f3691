package com.elvetec.yier.view.home;

import com.elvetec.yier.api.DetailItem;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Forwards each DetailItem and adds header items ahead of the first one.
 */
final class PoiDetailItemEmitter implements Action1 {
    private final PoiDetailSingleActivity activity;

    private final Subscriber subscriber;

    PoiDetailItemEmitter(PoiDetailSingleActivity activity, Subscriber subscriber) {
        this.activity = activity;
        this.subscriber = subscriber;
    }

    @Override
    public final void call(Object o) {
        PoiDetailSingleActivity activity = this.activity;
        Subscriber subscriber = this.subscriber;
        DetailItem item = (DetailItem) o;
        // Emit the section header items once, before the first item.
        if (activity.initialLoad) {
            // Cleared before emitting, so the headers return only if the activity sets initialLoad
            // again.
            activity.initialLoad = false;
            // Header order is the type-41 item, then the titled type-36 item, then the actual
            // item.
            subscriber.onNext(new DetailItem(41));
            DetailItem titleItem = new DetailItem(36);
            titleItem.title = "\u6700\u65b0\u52a8\u6001";
            subscriber.onNext(titleItem);
        }
        subscriber.onNext(item);
    }
}
