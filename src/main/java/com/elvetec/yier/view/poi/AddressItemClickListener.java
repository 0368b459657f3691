/*
 * Sends a tapped address back to whoever opened the address list screen, then closes that screen.
 */
package com.elvetec.yier.view.poi;

import android.content.Intent;
import android.view.View;

import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.view.recycler.ItemListeners;

final class AddressItemClickListener implements ItemListeners.OnItemClickListener
{
   private final AddressList addressList;

   @Override public final void onItemClick(View v, int position, Object data) {
      // data must be an Address.AddressBean or this cast throws ClassCastException.
      Address.AddressBean bean = (Address.AddressBean) data;
      Intent data1 = new Intent();
      data1.putExtra("ADDRESS_BEAN", bean);
      // -1 matches Activity.RESULT_OK, so the caller reads ADDRESS_BEAN as a successful pick.
      addressList.setResult(-1, data1);
      addressList.finish();
   }

   AddressItemClickListener(AddressList addressList) {
      this.addressList = addressList;
   }
}
