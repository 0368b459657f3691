package com.elvetec.yier.view.dialog;

import android.util.Log;

final class ErrorLogAction implements rx.c.b_2 {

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
