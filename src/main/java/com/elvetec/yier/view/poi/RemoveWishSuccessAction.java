/*
 * Result handler for the delWishPoi request started by WishToggleClickListener. On a successful
 * ApiResult it switches the collect button to the uncollected icon, clears the POI's wish flag,
 * broadcasts a VisibilityEvent with visibility false on RxBus, shows a toast and records
 * analytics. Any unsuccessful result only shows the failure toast.
 */
package com.elvetec.yier.view.poi;

import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.VisibilityEvent;

import rx.functions.Action1;

final class RemoveWishSuccessAction implements Action1 {
    private final PoiFullScreenActivity activity;
    private final TextView view;

    RemoveWishSuccessAction(PoiFullScreenActivity poiFullScreenActivity, TextView textView) {
        this.activity = poiFullScreenActivity;
        this.view = textView;
    }

    @Override
    public final void call(Object obj) {
        PoiFullScreenActivity poiFullScreenActivity = this.activity;
        TextView textView = this.view;
        ApiResult apiResult = (ApiResult) obj;
        if (apiResult.isSuccess()) {
            // hasFeature chooses the night icon. The drawable sits on the left, and the nulls
            // clear the other three sides.
            textView.setCompoundDrawablesWithIntrinsicBounds(poiFullScreenActivity.getDrawable(poiFullScreenActivity.hasFeature ? R.drawable.ic_pop_uncollect_night : R.drawable.ic_pop_uncollect), null, null, null);
            // With the flag cleared, the next tap in WishToggleClickListener calls wishPoi instead
            // of delWishPoi.
            poiFullScreenActivity.poi.isInWishes = false;
            RxBus.getInstance().post(new VisibilityEvent(poiFullScreenActivity.poi.id, false));
            poiFullScreenActivity.showShortToastRes(R.string.remove_wish_success);
            AnalyticsTracker.trackEventWithDetails("POI", 16714249, new String[]{String.valueOf(poiFullScreenActivity.poi.id), "false"});
            // The early return keeps the failure toast from also showing.
            return;
        }
        poiFullScreenActivity.showShortToastRes(R.string.remove_wish_fail);
    }
}
