/*
 * An Rx function that turns a SKU list into an Observable of two items, the first SKU followed by
 * the last. Because the class holds no state, the shared INSTANCE is reused.
 */
package com.elvetec.yier.util;

import com.elvetec.yier.api.product.mode.Prodcut;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class FirstLastEndpointsFunc implements Func1<List<Prodcut.SkusBean>, Observable<Prodcut.SkusBean>> {
    static final Func1<List<Prodcut.SkusBean>, Observable<Prodcut.SkusBean>> INSTANCE = new FirstLastEndpointsFunc();

    private FirstLastEndpointsFunc() {
    }

    @Override
    public final Observable<Prodcut.SkusBean> call(List<Prodcut.SkusBean> skusBeen) {
        final List<Prodcut.SkusBean> skus = skusBeen;
        // With one SKU, the same object is emitted twice. An empty list throws
        // IndexOutOfBoundsException.
        return Observable.just(skus.get(0), skus.get(skus.size() - 1));
    }
}
