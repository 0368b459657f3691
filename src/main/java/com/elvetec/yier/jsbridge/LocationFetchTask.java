/*
 * Runs on the UI thread for getLocation and asks for fine and coarse location permission. Only a
 * grant subscribes to the stream that parses the request, registers it and starts a location
 * client. Results go to LocationResultCallback, errors to LocationFailureCallback, and the
 * subscription goes to the activity.
 */
package com.elvetec.yier.jsbridge;

import android.Manifest;

import com.elvetec.yier.api.mode.LocationInfo;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

final class LocationFetchTask implements Runnable {

  private final LocationJsInterface locationInterface;
  private final String request;

  LocationFetchTask(LocationJsInterface locationInterface, String request) {
    this.locationInterface = locationInterface;
    this.request = request;
  }

  @Override public final void run() {
    RxPermissions permissions = new RxPermissions(locationInterface.activity);
    // Only assembled here, so nothing is parsed or registered until the permission stream emits
    // true.
    Observable<LocationInfo> observable =
        Observable.just(request).map(LocationRequestParser.PARSER)
            .flatMap(new LocationObservableMapper(locationInterface))
            .observeOn(AndroidSchedulers.mainThread());
    // A denial is dropped by the filter, so no callback is registered and nothing is sent back for
    // this request.
    Subscription subscription = permissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)
        .filter(Boolean::valueOf)
        .flatMap(new ConstantObservableFunc(observable))
        .subscribe(new LocationResultCallback(locationInterface),
            new LocationFailureCallback(locationInterface));
    locationInterface.activity.addSubscription(subscription);
  }
}
