/*
 * Ignores the emitted value; any emission just triggers a refresh of outer.holder's navigation
 * buttons.
 */
package com.elvetec.yier.view.recycler;

import rx.functions.Action1;

final class PioRefreshAction implements Action1<Object> {
    private final PioHolderOwner outer;

    @Override
    public final void call(Object o) {
        outer.holder.updateNavButtons();
    }

    PioRefreshAction(PioHolderOwner outer) {
        this.outer = outer;
    }

}
