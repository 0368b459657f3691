/*
 * Error handler for the permission request started by LocationPermissionTask. It prints the
 * throwable and answers pending canGetLocation calls with a BaseResponse carrying only its
 * message.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.api.BaseResponse;

import rx.functions.Action1;

final class LocationErrorCallback implements Action1<Throwable> {

  private final LocationJsInterface locationInterface;

  LocationErrorCallback(LocationJsInterface locationInterface) {
    this.locationInterface = locationInterface;
  }

  @Override public final void call(Throwable throwable) {
    throwable.printStackTrace();
    BaseResponse response = new BaseResponse();
    response.msg = throwable.getMessage();
    locationInterface.sendResult(response, "canGetLocation");
  }
}
