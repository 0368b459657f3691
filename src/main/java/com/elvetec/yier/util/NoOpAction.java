package com.elvetec.yier.util;

final class NoOpAction implements rx.c.b_2 {
    /**
     * One shared instance, since call keeps no state and ignores its argument.
     */
    static final rx.c.b_2 NOOP = new NoOpAction();

    private NoOpAction() {
    }

    @Override
    public final void call(Object obj) {
        ErrorHandler.noop();
    }
}
