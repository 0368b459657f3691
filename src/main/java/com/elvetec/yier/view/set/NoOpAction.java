/*
 * Success callback that ignores its result; the private constructor makes NO_OP the only instance.
 */
package com.elvetec.yier.view.set;

import rx.functions.Action1;

final class NoOpAction implements Action1 {
    static final Action1 NO_OP = new NoOpAction();

    private NoOpAction() {}

    @Override public final void call(Object o) {
        AddressHolder.doNothing();
    }
}
