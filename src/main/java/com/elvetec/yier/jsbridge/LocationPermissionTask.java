/*
 * Answers canGetLocation on the UI thread. After registering the request, it replies 701 if
 * location services are off. Otherwise it requests fine and coarse location permission and lets
 * PermissionResultCallback or LocationErrorCallback reply.
 */
package com.elvetec.yier.jsbridge;

import android.Manifest;

import com.elvetec.yier.api.BaseResponse;
import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.bridge.param.BaseParameter;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.android.schedulers.AndroidSchedulers;

final class LocationPermissionTask implements Runnable {

  private final LocationJsInterface locationInterface;
  private final String request;

  LocationPermissionTask(LocationJsInterface locationInterface, String request) {
    this.locationInterface = locationInterface;
    this.request = request;
  }

  @Override public final void run() {
    BaseParameter parameter = JsBridge.fromJson(BaseParameter.class, request);
    // Registered before either branch so the 701 reply below and both permission callbacks find
    // this request by its method.
    locationInterface.callbacks.put(parameter.id, parameter);
    if (ViewInflater.isLocationServiceEnabled(locationInterface.activity)) {
      RxPermissions permissions = new RxPermissions(locationInterface.activity);
      permissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION)
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new PermissionResultCallback(locationInterface),
              new LocationErrorCallback(locationInterface));
    } else {
      BaseResponse response = new BaseResponse();
      // 701 marks location services switched off; PermissionResultCallback uses 700 for a denied
      // permission.
      response.code = 701;
      response.msg = "位置服务未打开";
      locationInterface.sendResult(response, "canGetLocation");
    }
  }
}
