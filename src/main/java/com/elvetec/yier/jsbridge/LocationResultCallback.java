/*
 * Success handler for getLocation. A LocationInfo with an empty latitude or longitude is reported
 * through sendError as ApiException 701, so the page receives a BaseResponse. Otherwise the
 * LocationInfo itself is sent as fourth-argument JSON.
 */
package com.elvetec.yier.jsbridge;

import android.text.TextUtils;

import com.elvetec.yier.api.mode.LocationInfo;
import com.elvetec.yier.base.ApiException;

import rx.functions.Action1;

final class LocationResultCallback implements Action1<LocationInfo> {

  private final LocationJsInterface locationInterface;

  LocationResultCallback(LocationJsInterface locationInterface) {
    this.locationInterface = locationInterface;
  }

  @Override public final void call(LocationInfo locationInfo) {
    if (TextUtils.isEmpty(locationInfo.latitude) || TextUtils.isEmpty(locationInfo.longitude)) {
      locationInterface.sendError(new ApiException(701, "定位失败"), "getLocation");
    } else {
      locationInterface.sendResult(locationInfo, "getLocation");
    }
  }
}
