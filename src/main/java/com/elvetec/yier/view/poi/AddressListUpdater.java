package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.usercenter.mode.Address;

import java.util.List;

import rx.functions.Action1;

final class AddressListUpdater implements Action1<List<Address.AddressBean>>
{
   private final AddressList addressList;

   @Override public final void call(List<Address.AddressBean> t) {
      // Old rows are cleared before setItems, so the adapter holds only the latest list.
      addressList.showEmptyView();
      addressList.addressAdapter.list.clear();
      addressList.addressAdapter.setItems(t);
   }

   AddressListUpdater(AddressList addressList) {
      this.addressList = addressList;
   }
}
