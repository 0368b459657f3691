/*
 * Registers the parsed requestLogin request, then opens the login screen with
 * HomeConstants.requestCodeSecond. The reply arrives later through LoginEventCallback or
 * LoginFailureCallback.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.bridge.param.BaseParameter;

import rx.functions.Action1;

final class LoginSuccessCallback implements Action1<BaseParameter> {

  private final UserJsInterface userInterface;

  LoginSuccessCallback(UserJsInterface userInterface) {
    this.userInterface = userInterface;
  }

  @Override public final void call(BaseParameter args) {
    // Must be stored before navigating, since those replies look the request up by its method.
    userInterface.callbacks.put(args.id, args);
    Navigator.openLoginWithType(userInterface.activity, HomeConstants.requestCodeSecond);
  }
}
