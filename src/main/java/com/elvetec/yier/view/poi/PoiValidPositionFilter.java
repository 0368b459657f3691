/*
 * Stateless singleton predicate that rejects the index -1, the value List.indexOf returns when the
 * element is absent; it passes every other index.
 */
package com.elvetec.yier.view.poi;

import rx.functions.Func1;

final class PoiValidPositionFilter implements Func1 {
    static final Func1 INSTANCE = new PoiValidPositionFilter();

    private PoiValidPositionFilter() {
    }

    @Override
    public final Object call(Object obj) {
        return Boolean.valueOf(((Integer) obj).intValue() != -1);
    }
}
