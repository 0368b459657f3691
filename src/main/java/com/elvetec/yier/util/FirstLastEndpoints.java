/*
 * An Rx function that maps a SKU list to an Observable that emits the list's first element and
 * then its last. The single stateless INSTANCE serves every caller.
 */
package com.elvetec.yier.util;

import com.elvetec.yier.api.product.mode.Prodcut;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class FirstLastEndpoints implements Func1<List<Prodcut.SkusBean>, Observable<Prodcut.SkusBean>> {
    static final Func1<List<Prodcut.SkusBean>, Observable<Prodcut.SkusBean>> INSTANCE = new FirstLastEndpoints();

    private FirstLastEndpoints() {
    }

    @Override
    public final Observable<Prodcut.SkusBean> call(List<Prodcut.SkusBean> skusBeens) {
        final List<Prodcut.SkusBean> skus = skusBeens;
        // A one-element list emits that element twice. An empty list throws from get(0).
        return Observable.just(skus.get(0), skus.get(skus.size() - 1));
    }
}
