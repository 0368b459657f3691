/*
 * Success handler for PoiInfoDialog's load. It gives the received list to the dialog's
 * InfoAdapter, then writes the dialog's name into its title view.
 */
package com.elvetec.yier.view.dialog;

import java.util.List;

import rx.functions.Action1;

final class PoiInfoSuccessCallback implements Action1 {

    private final PoiInfoDialog dialog;
    private final PoiInfoDialog.InfoAdapter listener;

    @Override
    public final void call(Object o) {
        PoiInfoDialog dialog = this.dialog;
        // The raw Action1 passes an Object, so the result must be a List.
        this.listener.setItems((List) o);

        dialog.mTitle.setText(dialog.name);
    }

    PoiInfoSuccessCallback(PoiInfoDialog dialog, PoiInfoDialog.InfoAdapter listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
}
