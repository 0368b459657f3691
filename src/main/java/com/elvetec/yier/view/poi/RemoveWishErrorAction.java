/*
 * Error callback for a remove-wish request on PoiBaseActivity. It shows the remove-wish failure
 * toast and logs the Throwable under the activity's TAG.
 */
package com.elvetec.yier.view.poi;

import android.util.Log;

import com.elvetec.yier.R;

import rx.functions.Action1;

final class RemoveWishErrorAction implements Action1 {
    private final PoiBaseActivity activity;

    RemoveWishErrorAction(PoiBaseActivity poiBaseActivity) {
        this.activity = poiBaseActivity;
    }

    @Override
    public final void call(Object obj) {
        PoiBaseActivity poiBaseActivity = this.activity;
        Throwable e = (Throwable) obj;
        poiBaseActivity.showShortToastRes(R.string.remove_wish_fail);
        Log.e(poiBaseActivity.TAG, "onClick: ", e);
    }
}
