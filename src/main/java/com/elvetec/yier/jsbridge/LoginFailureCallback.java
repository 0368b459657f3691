/*
 * Reacts to LoginBackEvent by answering pending requestLogin calls with null, so the page is
 * called with no arguments.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.util.event.LoginBackEvent;

import rx.functions.Action1;

final class LoginFailureCallback implements Action1<LoginBackEvent> {

  private final UserJsInterface userInterface;

  LoginFailureCallback(UserJsInterface userInterface) {
    this.userInterface = userInterface;
  }

  @Override public final void call(LoginBackEvent object) {
    userInterface.sendResult(null, "requestLogin");
  }
}
