/*
 * Prints the stack trace of errors from the cart's event-bus subscription, through one shared
 * static instance.
 */
package com.elvetec.yier.view.user;

import rx.functions.Action1;

final class LoadErrorPrinter<T> implements Action1 {
    public static final LoadErrorPrinter printer = new LoadErrorPrinter();

    @Override
    public final void call(final Object o) {
        ((Throwable) o).printStackTrace();
    }
}
