/*
 * Click handler on the address list screen that opens address management through Navigator,
 * passing the list screen along.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class AddressListClickListener implements View.OnClickListener
{
   private final AddressList addressList;

   @Override public final void onClick(View v) {
      Navigator.openAddressManage(addressList);
   }

   AddressListClickListener(AddressList addressList) {
      this.addressList = addressList;
   }
}
