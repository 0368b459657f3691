/*
 * Prints the stack trace of errors raised while updateTotals groups the selected skus into
 * checkout products.
 */
package com.elvetec.yier.view.user;

import rx.functions.Action1;

final class TotalErrorPrinter<T> implements Action1 {
    public static final TotalErrorPrinter printer = new TotalErrorPrinter();

    @Override
    public final void call(final Object o) {
        ((Throwable) o).printStackTrace();
    }
}
