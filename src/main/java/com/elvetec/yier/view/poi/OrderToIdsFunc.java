/*
 * Converts the orders created in a single-product checkout into the PostOrderIds sent for payment.
 * It posts EmptyMarkerL on RxBus and keeps both the order list and the ids on the activity for
 * OrderPayAction.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.poi.mode.PostOrderIds;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * 转化生成订单Id列表
 */
final class OrderToIdsFunc implements Func1<DetailOrderList, PostOrderIds> {
  private final OrderConfirmActivity activity;

  @Override
  public final PostOrderIds call(DetailOrderList orderList) {
    // Kept so OrderPayAction can pass it to EvdeTraLauncher.
    activity.orderList = orderList;
    RxBus.getInstance().post(new EmptyMarkerL());
    PostOrderIds ids = new PostOrderIds();
    ids.orderIds = new ArrayList<>();
    for (DetailOrder order : orderList.orders) {
      ids.orderIds.add(order.id);
    }
    // The same list object backs activity.orderIds and the returned ids, so later changes to one
    // show in the other.
    activity.orderIds = ids.orderIds;
    return ids;
  }

  OrderToIdsFunc(OrderConfirmActivity activity) {
    this.activity = activity;
  }
}
