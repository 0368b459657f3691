/*
 * Error callback for the add-wish request on PoiFullScreenActivity; WishToggleClickListener passes
 * it to ApiClient.subscribeResult when wishPoi is called. It shows the add-wish failure toast and
 * logs the Throwable under the activity's TAG.
 */
package com.elvetec.yier.view.poi;

import android.util.Log;

import com.elvetec.yier.R;

import rx.functions.Action1;

final class AddWishFailAction implements Action1 {
    private final PoiFullScreenActivity activity;

    AddWishFailAction(PoiFullScreenActivity poiFullScreenActivity) {
        this.activity = poiFullScreenActivity;
    }

    @Override
    public final void call(Object obj) {
        PoiFullScreenActivity poiFullScreenActivity = this.activity;
        Throwable e = (Throwable) obj;
        poiFullScreenActivity.showShortToastRes(R.string.add_wish_fail);
        Log.e(poiFullScreenActivity.TAG, "onClick: ", e);
    }
}
