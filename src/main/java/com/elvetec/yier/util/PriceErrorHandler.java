/*
 * An Rx error callback that first empties the bound TextView by setting its text to null and then
 * prints the throwable's stack trace.
 */
package com.elvetec.yier.util;

import android.widget.TextView;

import rx.functions.Action1;

final class PriceErrorHandler implements Action1<Throwable> {
    private final TextView view;

    @Override
    public final void call(Throwable throwable) {
        final TextView view = this.view;
        final Throwable e = throwable;
        view.setText(null);
        e.printStackTrace();
    }

    PriceErrorHandler(TextView view) {
        this.view = view;
    }
}
