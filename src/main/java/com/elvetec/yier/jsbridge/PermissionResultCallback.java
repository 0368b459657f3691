/*
 * Turns the permission result into the canGetLocation reply. A grant sends null, which calls the
 * page with no arguments. A denial sends a BaseResponse with code 700.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.api.BaseResponse;

import rx.functions.Action1;

final class PermissionResultCallback implements Action1<Boolean> {

  private final LocationJsInterface locationInterface;

  PermissionResultCallback(LocationJsInterface locationInterface) {
    this.locationInterface = locationInterface;
  }

  @Override
  public final void call(Boolean isCanRequestLocation) {
    new StringBuilder("isCanRequestLocation: ").append(isCanRequestLocation);
    if (isCanRequestLocation) {
      locationInterface.sendResult(null, "canGetLocation");
    } else {
      BaseResponse response = new BaseResponse();
      // 700 means permission denied, distinct from the 701 LocationPermissionTask sends when
      // location services are off.
      response.code = 700;
      response.msg = "定位权限拒绝";
      locationInterface.sendResult(response, "canGetLocation");
    }
  }
}
