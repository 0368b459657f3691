/*
 * Shows the message hint on the home screen when a CountEvent reports a nonzero count and hides it
 * when the count is zero.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.event.CountEvent;

import rx.functions.Action1;

final class HomeMsgHintAction implements Action1 {
    private final HomeActivity activity;

    HomeMsgHintAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        HomeActivity activity = this.activity;
        CountEvent event = (CountEvent) o;
        // INVISIBLE, not GONE, so the hint keeps its layout space; any nonzero count, negative
        // included, shows it.
        activity.mMsgHint.setVisibility(event.count == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
