/*
 * Measures the on-screen center of the holder's mDress view and posts it on RxBus as a
 * TypedPointEvent.
 */
package com.elvetec.yier.view.home;

import android.graphics.Point;
import android.view.View;

import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.TypedPointEvent;

final class DressLocationPoster implements Runnable {

    private final HomeLifeStyleHolder holder;

    DressLocationPoster(HomeLifeStyleHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        View v = holder.mDress;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The center is the top-left screen position plus half the size, e.g. left 100 and width
        // 60 give x = 130.
        int x = (int) (location[0] + v.getWidth() * 0.5f);
        int y = (int) (location[1] + v.getHeight() * 0.5f);
        /*使用RxBus传递坐标*/
        Point point = new Point(x, y);
        // The point is non-null, so LifeStyleEventSubscriber, which reacts only to null points,
        // does not answer this event again.
        RxBus.getInstance().post(new TypedPointEvent(16711681, point));
    }
}
