/*
 * Stateless mapper, shared through one static instance, that takes a product option and returns
 * its value field.
 */
package com.elvetec.yier.view.poi.holder;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Func1;

final class OptionValueMapper implements Func1 {
    static final Func1 VALUE_MAPPER = new OptionValueMapper();

    public final Object call(Object p1) {
        return ((Prodcut.OptionsBean) p1).value;
    }

    private OptionValueMapper() {
    }
}
