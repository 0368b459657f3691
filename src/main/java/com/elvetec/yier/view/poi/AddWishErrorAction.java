/*
 * Handles a failed wish request on a PoiBaseActivity. It shows the add-wish failure toast, then
 * logs the Throwable with the activity's TAG so the stack trace appears in logcat.
 */
package com.elvetec.yier.view.poi;

import android.util.Log;

import com.elvetec.yier.R;

import rx.functions.Action1;

final class AddWishErrorAction implements Action1 {
    private final PoiBaseActivity activity;

    AddWishErrorAction(PoiBaseActivity poiBaseActivity) {
        this.activity = poiBaseActivity;
    }

    @Override
    public final void call(Object obj) {
        PoiBaseActivity poiBaseActivity = this.activity;
        // The cast expects the error channel to deliver a Throwable; any other value would throw
        // ClassCastException.
        Throwable e = (Throwable) obj;
        poiBaseActivity.showShortToastRes(R.string.add_wish_fail);
        Log.e(poiBaseActivity.TAG, "onClick: ", e);
    }
}
