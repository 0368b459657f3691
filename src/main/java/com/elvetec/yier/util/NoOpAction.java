/*
 * Shared Action1 that ignores its value, used as a do-nothing success callback.
 */
package com.elvetec.yier.util;

final class NoOpAction implements rx.functions.Action1 {
    static final rx.functions.Action1 NOOP = new NoOpAction();

    private NoOpAction() {
    }

    @Override
    public final void call(Object obj) {
        ErrorHandler.noop();
    }
}
