/*
 * An Rx error callback that prints the throwable's stack trace and then clears the bound TextView
 * by setting its text to null.
 */
package com.elvetec.yier.util;

import android.widget.TextView;

import rx.functions.Action1;

final class PriceErrorAction implements Action1<Throwable> {
    private final TextView view;

    @Override
    public final void call(Throwable throwable) {
        final TextView view = this.view;
        throwable.printStackTrace();
        view.setText(null);
    }

    PriceErrorAction(TextView view) {
        this.view = view;
    }
}
