/*
 * FlatMap step of getLocation that registers the parsed request in callbacks so later sendResult
 * calls can find it. It then returns an observable that starts a fresh location client for each
 * subscriber.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.api.mode.LocationInfo;
import com.elvetec.yier.bridge.param.BaseParameter;

import rx.Observable;
import rx.functions.Func1;

final class LocationObservableMapper implements Func1<BaseParameter, Observable<LocationInfo>> {

  private final LocationJsInterface locationInterface;

  LocationObservableMapper(LocationJsInterface locationInterface) {
    this.locationInterface = locationInterface;
  }

  @Override public final Observable<LocationInfo> call(BaseParameter baseParameter) {
    locationInterface.callbacks.put(baseParameter.id, baseParameter);
    return Observable.unsafeCreate(new LocationSubscribe(locationInterface));
  }
}
