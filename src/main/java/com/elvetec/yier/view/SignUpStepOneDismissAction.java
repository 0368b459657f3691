/*
 * Stateless handler that ignores its value and calls SignUpStepOne.doNothing. The single INSTANCE
 * is shared.
 */
package com.elvetec.yier.view;

import rx.functions.Action1;

final class SignUpStepOneDismissAction implements Action1 {
    static final Action1 INSTANCE = new SignUpStepOneDismissAction();

    private SignUpStepOneDismissAction() {
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        SignUpStepOne.doNothing();
    }
}
