/*
 * Error handler for requestLogin parsing; sendError turns the throwable into a BaseResponse for
 * pending requestLogin calls.
 */
package com.elvetec.yier.jsbridge;

import rx.functions.Action1;

final class LoginErrorCallback implements Action1<Throwable> {

  private final UserJsInterface userInterface;

  LoginErrorCallback(UserJsInterface userInterface) {
    this.userInterface = userInterface;
  }

  @Override public final void call(Throwable throwable) {
    userInterface.sendError(throwable, "requestLogin");
  }
}
