/*
 * Prints the stack trace of errors raised while CartItemHolder builds a sku's option text.
 */
package com.elvetec.yier.view.user;

import rx.functions.Action1;

final class OptionsErrorPrinter<T> implements Action1 {
    public static final OptionsErrorPrinter printer = new OptionsErrorPrinter();

    @Override
    public final void call(final Object o) {
        ((Throwable) o).printStackTrace();
    }
}
