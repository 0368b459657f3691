/*
 * Decides the default-address checkbox on the add-address screen from the loaded addresses: if
 * some exist, the box gets a toggle listener.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.usercenter.mode.Address;

import rx.functions.Action1;

final class AddressDefaultBinder implements Action1<Address>
{
   private final AddAddress address;

   @Override public final void call(Address t) {
      // A null result counts as empty, so the box is locked checked, disabled and marked default.
      if (t != null && !t.list.isEmpty()) {
         address.mCbDefault.setOnClickListener(new DefaultAddressToggleListener(address));
      } else {
         address.mCbDefault.setChecked(true);
         address.mCbDefault.setEnabled(false);
         address.isDefaultAddress = true;
      }
   }

   AddressDefaultBinder(AddAddress address) {
      this.address = address;
   }
}
