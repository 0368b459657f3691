/*
 * Error callback that WishToggleClickListener passes to ApiClient.subscribeResult along with
 * delWishPoi. It shows the remove-wish failure toast and logs the Throwable with the activity's
 * TAG.
 */
package com.elvetec.yier.view.poi;

import android.util.Log;

import com.elvetec.yier.R;

import rx.functions.Action1;

final class RemoveWishFailAction implements Action1 {
    private final PoiFullScreenActivity activity;

    RemoveWishFailAction(PoiFullScreenActivity poiFullScreenActivity) {
        this.activity = poiFullScreenActivity;
    }

    @Override
    public final void call(Object obj) {
        PoiFullScreenActivity poiFullScreenActivity = this.activity;
        Throwable e = (Throwable) obj;
        poiFullScreenActivity.showShortToastRes(R.string.remove_wish_fail);
        Log.e(poiFullScreenActivity.TAG, "onClick: ", e);
    }
}
