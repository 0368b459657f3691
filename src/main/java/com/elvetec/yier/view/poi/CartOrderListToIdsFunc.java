/*
 * Turns the orders created from the cart into the id list sent for payment, as one step of a
 * reactive chain. Along the way it keeps the order detail on the activity, removes the ordered
 * items from CartStore, and posts ProductSkuEvent and EmptyMarkerL to RxBus subscribers.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.ProductSkuEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.poi.mode.PostOrderIds;
import com.elvetec.yier.util.CartStore;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * 转化生成订单Id列表
 */
final class CartOrderListToIdsFunc implements Func1<DetailOrderList, PostOrderIds> {
  private final CartOrderConfirmActivity activity;
  private final ArrayList list;

  @Override
  public final PostOrderIds call(DetailOrderList orderList) {
    // Stored so CartOrderPayAction can hand it to EvdeTraLauncher later.
    activity.orderDetail = orderList;
    // The list given to the constructor is both removed from the cart and carried in the
    // ProductSkuEvent.
    CartStore.removeAll(list);
    RxBus.getInstance().post(new ProductSkuEvent(list));
    RxBus.getInstance().post(new EmptyMarkerL());
    PostOrderIds ids = new PostOrderIds();
    ids.orderIds = new ArrayList<>();
    // An empty orders list gives an empty, non-null orderIds list.
    for (DetailOrder order : orderList.orders) {
      ids.orderIds.add(order.id);
    }
    return ids;
  }

  CartOrderListToIdsFunc(CartOrderConfirmActivity activity, ArrayList list) {
    this.activity = activity;
    this.list = list;
  }
}
