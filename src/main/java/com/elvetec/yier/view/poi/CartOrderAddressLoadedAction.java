package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.usercenter.mode.Address;

import java.util.List;

import rx.functions.Action1;

final class CartOrderAddressLoadedAction implements Action1<Address> {
  private final CartOrderConfirmActivity activity;

  @Override
  public final void call(Address address) {
    // Progress is hidden before any branch, including the empty one.
    activity.hideLoading();
    List<Address.AddressBean> list = address.list;
    if (list == null || list.isEmpty()) {
      // The cast selects the AddressBean overload of showAddress for the null argument, which
      // clears the address.
      activity.showAddress((Address.AddressBean) null);
      return;
    }
    // prefer the default address, else the first one
    for (Address.AddressBean bean : list) {
      if (bean.isDefault()) {
        activity.showAddress(bean);
        return;
      }
    }
    activity.showAddress(list.get(0));
  }

  CartOrderAddressLoadedAction(CartOrderConfirmActivity activity) {
    this.activity = activity;
  }
}
