/*
 * Maps each sku option to its value, so CartItemHolder can join the values into comma-separated
 * text; each input must be a Prodcut.OptionsBean.
 */
package com.elvetec.yier.view.user;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Func1;

final class OptionValueMapper<T, R> implements Func1 {
    public static final OptionValueMapper optionValueMapper = new OptionValueMapper();

    @Override
    public final Object call(final Object o) {
        final Prodcut.OptionsBean optionsBean = (Prodcut.OptionsBean) o;
        return optionsBean.getValue();
    }
}
