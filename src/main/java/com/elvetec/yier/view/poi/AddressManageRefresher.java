/*
 * Reloads the management screen's addresses on each AddressEvent; the event's contents are
 * ignored, and only its arrival matters.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.AddressEvent;

import rx.functions.Action1;

final class AddressManageRefresher implements Action1<AddressEvent>
{
   private final AddressManage manage;

   @Override public final void call(AddressEvent t) {
      manage.loadAddresses();
   }

   AddressManageRefresher(AddressManage addressManage) {
      manage = addressManage;
   }
}
