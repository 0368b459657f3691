/*
 * Error handler for PoiInfoDialog's load. It logs the throwable and dismisses the dialog that
 * created it.
 */
package com.elvetec.yier.view.dialog;

import android.util.Log;

import rx.functions.Action1;

final class PoiInfoErrorCallback implements Action1 {
    private final PoiInfoDialog dialog;

    @Override
    public final void call(Object o) {
        PoiInfoDialog dialog = this.dialog;
        // The raw Action1 passes an Object, so this cast expects only Throwables.
        Throwable throwable = (Throwable) o;
        Log.e("TAG", "onViewCreated: ", throwable);
        dialog.dismiss();
    }

    PoiInfoErrorCallback(PoiInfoDialog dialog) {
        this.dialog = dialog;
    }
}
