/*
 * FlatMap step of getShippingAddress. It registers the parsed request in callbacks, then returns
 * the user service's shopAddress call wrapped by ApiClient.handleResponse.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.bridge.param.BaseParameter;

import rx.Observable;
import rx.functions.Func1;

final class ShippingAddressFetcher implements Func1<BaseParameter, Observable<Address>> {

  private final UserJsInterface userInterface;

  ShippingAddressFetcher(UserJsInterface userInterface) {
    this.userInterface = userInterface;
  }

  @Override public final Observable<Address> call(BaseParameter baseParameter) {
    // Registered before the request so a later error reply or onActivityResult can find it by
    // method.
    userInterface.callbacks.put(baseParameter.id, baseParameter);
    return ApiClient.handleResponse(ApiClient.getUserService().shopAddress());
  }
}
