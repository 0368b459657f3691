/*
 * Success handler for getShippingAddress that sends nothing to the page. With a null or empty
 * address list it opens the add-address screen; otherwise it opens the address list.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.util.Navigator;

import rx.functions.Action1;

final class ShippingAddressCallback implements Action1<Address> {

  private final UserJsInterface userInterface;

  ShippingAddressCallback(UserJsInterface userInterface) {
    this.userInterface = userInterface;
  }

  @Override public final void call(Address address) {
    if (address.list == null || address.list.isEmpty()) {
      Navigator.openAddAddress(userInterface.activity);
    } else {
      Navigator.openAddressList(userInterface.activity);
    }
  }
}
