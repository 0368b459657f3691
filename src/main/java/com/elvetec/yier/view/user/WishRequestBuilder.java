/*
 * Wraps the collected list of product id strings in one ProductIds request body for the favorites
 * call in the cart's move-to-favorites chain.
 */
package com.elvetec.yier.view.user;

import com.elvetec.yier.api.product.mode.ProductIds;

import java.util.List;

import rx.functions.Func1;

final class WishRequestBuilder<T, R> implements Func1 {
    public static final WishRequestBuilder wishRequestBuilder = new WishRequestBuilder();

    @Override
    public final Object call(final Object o) {
        return new ProductIds((List) o);
    }
}
