/*
 * Result handler for the wishPoi request started by WishToggleClickListener. When the ApiResult
 * reports success, it switches the collect button to the collected icon, marks the POI as wished,
 * broadcasts a VisibilityEvent with visibility true on RxBus, shows a success toast and records an
 * analytics event. Any unsuccessful result only shows the failure toast.
 */
package com.elvetec.yier.view.poi;

import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.VisibilityEvent;

import rx.functions.Action1;

final class AddWishSuccessAction implements Action1 {
    private final PoiFullScreenActivity activity;
    private final TextView view;

    AddWishSuccessAction(PoiFullScreenActivity poiFullScreenActivity, TextView textView) {
        this.activity = poiFullScreenActivity;
        this.view = textView;
    }

    @Override
    public final void call(Object obj) {
        PoiFullScreenActivity poiFullScreenActivity = this.activity;
        TextView textView = this.view;
        ApiResult apiResult = (ApiResult) obj;
        if (apiResult.isSuccess()) {
            // hasFeature picks the night icon variant. The drawable goes on the left, and the
            // nulls clear the top, right and bottom drawables.
            textView.setCompoundDrawablesWithIntrinsicBounds(poiFullScreenActivity.getDrawable(poiFullScreenActivity.hasFeature ? R.drawable.ic_pop_collect_night : R.drawable.ic_pop_collect), null, null, null);
            // WishToggleClickListener reads this flag on the next tap, so setting it true makes
            // that tap send delWishPoi instead.
            poiFullScreenActivity.poi.isInWishes = true;
            RxBus.getInstance().post(new VisibilityEvent(poiFullScreenActivity.poi.id, true));
            poiFullScreenActivity.showShortToastRes(R.string.add_wish_success);
            AnalyticsTracker.trackEventWithDetails("POI", 16714249, new String[]{String.valueOf(poiFullScreenActivity.poi.id), "true"});
            // Returning here keeps the failure toast below from also showing after a success.
            return;
        }
        poiFullScreenActivity.showShortToastRes(R.string.add_wish_fail);
    }
}
