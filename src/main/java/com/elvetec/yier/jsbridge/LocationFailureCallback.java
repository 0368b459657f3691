/*
 * Error handler for the getLocation chain in LocationFetchTask. It prints the throwable, and
 * sendError turns it into a BaseResponse for pending getLocation calls.
 */
package com.elvetec.yier.jsbridge;

import rx.functions.Action1;

final class LocationFailureCallback implements Action1<Throwable> {

  private final LocationJsInterface locationInterface;

  LocationFailureCallback(LocationJsInterface locationInterface) {
    this.locationInterface = locationInterface;
  }

  @Override public final void call(Throwable throwable) {
    throwable.printStackTrace();
    locationInterface.sendError(throwable, "getLocation");
  }
}
