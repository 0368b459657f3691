/*
 * Ignores its Boolean input and always returns the observable it was built with. This lets a
 * permission stream be flatMapped onto an already prepared location stream.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.api.mode.LocationInfo;

import rx.Observable;
import rx.functions.Func1;

final class ConstantObservableFunc implements Func1<Boolean, Observable<LocationInfo>> {

  private final Observable observable;

  ConstantObservableFunc(Observable observable) {
    this.observable = observable;
  }

  @Override public final Observable<LocationInfo> call(Boolean aBoolean) {
    return observable;
  }
}
