/*
 * Handles the loaded address list for OrderConfirmActivity. It calls showEmptyView first, then
 * picks one address and passes it to setAddress. setAddress gets null when the list is null or
 * empty.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.usercenter.mode.Address;

import java.util.List;

final class AddressLoadCallback implements rx.functions.Action1 {

    private final OrderConfirmActivity activity;

    AddressLoadCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        Address address = (Address) o;
        OrderConfirmActivity activity = this.activity;
        activity.showEmptyView();
        List<Address.AddressBean> list = address.list;
        // A missing list and an empty list are treated the same. Both clear the address, so the
        // code below can safely read index 0.
        if (list == null || list.isEmpty()) {
            activity.setAddress(null);
            return;
        }

        // The first entry whose isDefault() is true wins. For [A, B(default), C], B is chosen. If
        // nothing is marked default, the first entry is used instead, so [A, C] gives A.
        for (Address.AddressBean addressBean : list) {
            if (addressBean.isDefault()) {
                activity.setAddress(addressBean);
                return;
            }
        }
        activity.setAddress(list.get(0));
    }
}
