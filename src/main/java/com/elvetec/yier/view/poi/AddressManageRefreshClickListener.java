/*
 * Click handler that reloads the management screen's addresses by calling loadAddresses on each
 * tap.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

final class AddressManageRefreshClickListener implements View.OnClickListener
{
   private final AddressManage manage;

   @Override public final void onClick(View v) {
      manage.loadAddresses();
   }

   AddressManageRefreshClickListener(AddressManage manage) {
      this.manage = manage;
   }
}
