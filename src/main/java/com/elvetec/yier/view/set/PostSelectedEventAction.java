/*
 * Success callback of toggleDefault that posts an AddressEvent for the bean on RxBus once the
 * server has saved the new default flag.
 */
package com.elvetec.yier.view.set;

import com.elvetec.yier.api.usercenter.mode.Address;

import rx.functions.Action1;

final class PostSelectedEventAction implements Action1 {
    private final Address.AddressBean bean;

    PostSelectedEventAction(Address.AddressBean bean) {
        this.bean = bean;
    }

    @Override public final void call(Object o) {
        AddressHolder.postSelectedEvent(bean);
    }
}
