package com.elvetec.yier.view.poi;

import rx.functions.Action1;

/**
 * Stateless action; the shared INSTANCE is used wherever an emission should only post a refresh
 * event.
 */
final class ServiceOrderDetailRefresh implements Action1<Object>
{
   static final Action1<Object> INSTANCE = new ServiceOrderDetailRefresh();

   private ServiceOrderDetailRefresh()
   {
   }

   @Override public final void call(Object t) {
      ServiceOrderDetail.postRefreshEvent();
   }
}
