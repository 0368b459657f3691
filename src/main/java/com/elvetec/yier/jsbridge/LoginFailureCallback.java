package com.elvetec.yier.jsbridge;

import com.elvetec.yier.util.event.LoginEmptyEvent;

import rx.functions.Action1;

final class LoginFailureCallback implements Action1<LoginEmptyEvent> {

  private final UserJsInterface userInterface;

  LoginFailureCallback(UserJsInterface userInterface) {
    this.userInterface = userInterface;
  }

  /**
   * An empty login answers every pending requestLogin callback with null and removes them.
   */
  @Override public final void call(LoginEmptyEvent object) {
    userInterface.sendResult(null, "requestLogin");
  }
}
