/*
 * Filter step after PioIndexFunction. An index other than -1 is written to holder.currentPos and
 * passes. A -1 (scene not found) leaves currentPos unchanged and is dropped.
 */
package com.elvetec.yier.view.recycler;

import rx.functions.Func1;

final class PioPositionFunction implements Func1<Integer, Boolean> {
    private final PioHolderOwner outer;

    @Override
    public final Boolean call(Integer integer) {
        PioHolderOwner outer = this.outer;
        boolean advance = true;
        if (integer != -1) {
            outer.holder.currentPos = integer;
        } else {
            advance = false;
        }
        return advance;
    }

    PioPositionFunction(PioHolderOwner outer) {
        this.outer = outer;
    }
}
