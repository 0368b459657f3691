/*
 * Error handler for getShippingAddress; sendError turns the throwable into a BaseResponse for
 * pending getShippingAddress calls.
 */
package com.elvetec.yier.jsbridge;

import rx.functions.Action1;

final class ShippingErrorCallback implements Action1<Throwable> {

  private final UserJsInterface userInterface;

  ShippingErrorCallback(UserJsInterface userInterface) {
    this.userInterface = userInterface;
  }

  @Override public final void call(Throwable throwable) {
    userInterface.sendError(throwable, "getShippingAddress");
  }
}
