/*
 * Handles the loaded addresses for the add-address screen: with none, the default checkbox is
 * forced checked, disabled and marked default; otherwise it gets a toggle listener.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.usercenter.mode.Address;

import rx.functions.Action1;

final class AddressDefaultChecker implements Action1<Address>
{
   private final AddAddress address;

   @Override public final void call(Address t) {
      // Unlike AddressDefaultBinder there is no null check, so t must be non-null.
      if (t.list.isEmpty()) {
         address.mCbDefault.setChecked(true);
         address.mCbDefault.setEnabled(false);
         address.isDefaultAddress = true;
      } else {
         address.mCbDefault.setOnClickListener(new DefaultAddressToggleListener(address));
      }
   }

   AddressDefaultChecker(AddAddress address) {
      this.address = address;
   }
}
