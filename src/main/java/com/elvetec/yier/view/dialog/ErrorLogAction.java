/*
 * Handles a failed load for the dialog: it logs the received throwable under a fixed tag and then
 * dismisses the dialog, so an error closes it.
 */
package com.elvetec.yier.view.dialog;

import android.util.Log;
import rx.functions.Action1;

final class ErrorLogAction implements Action1 {

    private final PoiProductDialog dialog;

    ErrorLogAction(PoiProductDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void call(Object obj) {
        PoiProductDialog dialog = this.dialog;
        Log.e("TAG", "onViewCreated: ", (Throwable) obj);
        dialog.dismiss();
    }
}
