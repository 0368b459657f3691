/*
 * Stateless singleton predicate that passes any index except -1, the value indexOf returns when
 * the element is absent.
 */
package com.elvetec.yier.view.poi;

import rx.functions.Func1;

final class ValidPositionFilter implements Func1 {
    static final Func1 INSTANCE = new ValidPositionFilter();

    private ValidPositionFilter() {
    }

    @Override
    public final Object call(Object obj) {
        return Boolean.valueOf(((Integer) obj).intValue() != -1);
    }
}
