/*
 * Sends the favorites request for a ProductIds body and returns the observable from
 * ApiClient.handleResponse, which the cart's flatMap subscribes to.
 */
package com.elvetec.yier.view.user;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.product.mode.ProductIds;

import rx.functions.Func1;

final class WishProductCall<T, R> implements Func1 {
    public static final WishProductCall wishProductCall = new WishProductCall();

    @Override
    public final Object call(final Object o) {
        return ApiClient.handleResponse(ApiClient.getUserService().wishProduct((ProductIds) o));
    }
}
