/*
 * Stateless callback shared through INSTANCE: whatever ApiResult arrives, it posts
 * ServiceOrderDetail's refresh event, so one object serves every subscriber.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.ApiResult;

import rx.functions.Action1;

final class ServiceOrderDetailRefresh implements Action1<ApiResult>
{
   static final Action1<ApiResult> INSTANCE = new ServiceOrderDetailRefresh();

   private ServiceOrderDetailRefresh()
   {
   }

   @Override public final void call(ApiResult t) {
      ServiceOrderDetail.postRefreshEvent();
   }
}
