/*
 * Maps a HomeProductResult to an Observable of home rows for the flatMap in
 * HomeShopFragment.onRefresh. call casts its raw argument and delegates to toItems.
 */
package com.elvetec.yier.view.home.tab;

import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.home.mode.HomeProductResult;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

final class ItemsMapper<T, R> implements Func1 {
  final HomeShopFragment fragment;

  final Observable<HomeInfo.Item> toItems(final HomeProductResult result) {
    Observable<HomeInfo.Item> unsafeCreate = Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                Subscriber subscriber = (Subscriber) o;
                subscriber.onStart();
                // buildItems runs again for each subscription. An exception ends the stream with
                // onError and skips onCompleted, which is sent only after every row has been
                // emitted.
                try {
                    HomeShopFragment.buildItems(result, subscriber);
                } catch (Exception e) {
                    subscriber.onError((Throwable) e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
        return unsafeCreate;
    }

  @Override
  public final Object call(Object obj) {
    return toItems((HomeProductResult) obj);
  }

  ItemsMapper(HomeShopFragment fragment) {
    this.fragment = fragment;
  }
}
