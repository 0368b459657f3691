/*
 * Answers point requests from RxBus: a TypedPointEvent of type 16711681 with no point schedules
 * DressLocationPoster on mDress, which posts the same type back with a point.
 */
package com.elvetec.yier.view.home;

import rx.functions.Action1;

import com.elvetec.yier.event.TypedPointEvent;

final class LifeStyleEventSubscriber implements Action1 {

    private final HomeLifeStyleHolder holder;

    LifeStyleEventSubscriber(HomeLifeStyleHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Object o) {
        HomeLifeStyleHolder holder = this.holder;
        TypedPointEvent event = (TypedPointEvent) o;
        if (event.point == null && event.type == 16711681) {
            holder.mDress.post(new DressLocationPoster(holder));
        }
    }
}
