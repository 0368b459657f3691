/*
 * Starts or stops a product pager's auto scroll in response to indexed label events. An event
 * applies only when its label equals the string form of the pager's context, so each pager reacts
 * just to events tagged for its own context.
 */
package com.elvetec.yier.view.widget;

import android.text.TextUtils;

import com.elvetec.yier.event.IndexedLabelEvent;

import rx.functions.Action1;

final class ViewPagerLifecycleAction implements Action1 {
    private final ProductViewPager viewPager;

    @Override public final void call(Object o) {
        ProductViewPager viewPager = this.viewPager;
        IndexedLabelEvent event = (IndexedLabelEvent) o;
        new StringBuilder("ProductViewPager: currentContext:").append(viewPager.getContext().toString());
        String s = event.index == 2 ? "PAUSE" : "RESUME";

        if (TextUtils.equals(viewPager.getContext().toString(), event.label)) {
            new StringBuilder().append(viewPager.toString()).append(";lifeCycleEvent:").append(event.label).append("；").append(s);

            // Index 4 restarts scrolling, but only while the pager is attached to a window; every
            // other index, including 2, stops it.
            if (event.index == 4) {
                if (viewPager.isAttachedToWindow()) {
                    viewPager.startAutoScroll();
                }
            } else {
                viewPager.stopAutoScroll();
            }
        }
    }

    ViewPagerLifecycleAction(ProductViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
