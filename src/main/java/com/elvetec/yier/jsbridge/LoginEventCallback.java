/*
 * Receives LoginEvent through the bus subscription made in UserJsInterface. It forwards the login
 * to pending requestLogin calls only when a login is present and resultCode equals
 * HomeConstants.requestCodeSecond.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.event.LoginEvent;

import rx.functions.Action1;

final class LoginEventCallback implements Action1<LoginEvent> {

  private final UserJsInterface userInterface;

  LoginEventCallback(UserJsInterface userInterface) {
    this.userInterface = userInterface;
  }

  @Override public final void call(LoginEvent loginEvent) {
    Login login = loginEvent.login;
    new StringBuilder("loginStateEvent: 接受登录信息：code=").append(loginEvent.resultCode);
    // That code is the one LoginSuccessCallback passes when it opens the login screen.
    if (login != null && loginEvent.resultCode == HomeConstants.requestCodeSecond) {
      userInterface.sendResult(login, "requestLogin");
    }
  }
}
