/*
 * Receives the loaded address list for AddressManage, hides its loading indicator, then either
 * fills the address adapter or shows the adapter's empty view.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.usercenter.mode.Address;

import java.util.List;

import rx.functions.Action1;

final class AddressListLoadedAction implements Action1<List<Address.AddressBean>> {
  private final AddressManage manage;

  @Override
  public final void call(List<Address.AddressBean> address) {
    manage.hideLoading();
    // A null list and an empty list both lead to the empty view.
    if (address != null && !address.isEmpty()) {
      manage.addressAdapter.setItems(address);
    } else {
      manage.addressAdapter.showEmptyView();
    }
  }

  AddressListLoadedAction(AddressManage manage) {
    this.manage = manage;
  }
}
