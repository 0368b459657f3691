package com.elvetec.yier.view.poi;

import rx.functions.Action1;

final class AddressManageRefresher implements Action1<Object>
{
   private final AddressManage manage;

   /**
    * Any emitted value just triggers a fresh address load.
    */
   @Override public final void call(Object t) {
      manage.loadAddresses();
   }

   AddressManageRefresher(AddressManage addressManage) {
      manage = addressManage;
   }
}
