/*
 * Click handler on the address management screen that opens the add-address screen through
 * Navigator, passing the management screen along.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class AddressManageEditClickListener implements View.OnClickListener
{
   private final AddressManage manage;

   @Override public final void onClick(View v) {
      Navigator.openAddAddress(manage);
   }

   AddressManageEditClickListener(AddressManage addressManage) {
      manage = addressManage;
   }
}
