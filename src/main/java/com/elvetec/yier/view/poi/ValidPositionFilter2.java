package com.elvetec.yier.view.poi;

import rx.functions.Func1;

/**
 * Filters out the -1 that indexOf gives for an absent scene. It is stateless, so one instance is
 * shared.
 */
final class ValidPositionFilter2 implements Func1 {
    static final Func1 INSTANCE = new ValidPositionFilter2();

    private ValidPositionFilter2() {
    }

    @Override
    public final Object call(Object obj) {
        return Boolean.valueOf(((Integer) obj).intValue() != -1);
    }
}
