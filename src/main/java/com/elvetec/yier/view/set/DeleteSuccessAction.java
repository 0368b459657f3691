/*
 * Updates the address list after the server has deleted an address, and moves the default flag to
 * the next entry when the first entry is removed.
 */
package com.elvetec.yier.view.set;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Address;

import rx.functions.Action1;

final class DeleteSuccessAction implements Action1 {
    private final AddressHolder holder;
    private final Address.AddressBean bean;

    @Override public final void call(Object o) {
        // 删除的是默认地址，再设置第二个地址成默认地址
        int pos = holder.adapter.list.indexOf(bean);
        // Example: with the list [A, B, C] and A deleted, B at index 1 is marked default and
        // redrawn, and its update is sent. Then A is removed, leaving [B, C] with B at index 0.
        if (pos == 0 && holder.adapter.list.size() > 1) {
            Address.AddressBean nextDefault = holder.adapter.list.get(1);
            nextDefault.isDefault = 1;
            holder.adapter.notifyItemChanged(1);
            //noinspection unchecked
            ApiClient.subscribeResult(
                    ApiClient.getUserService()
                            .addOrUpdateAddress(nextDefault), NoOpAction.NO_OP,
                    (Throwable t) -> {
                        t.printStackTrace();
                        nextDefault.isDefault = 0;
                        // The failure can arrive after the removal has shifted B to index 0, so
                        // its index is looked up again.
                        int index = holder.adapter.list.indexOf(nextDefault);
                        if (index >= 0) {
                            holder.adapter.notifyItemChanged(index);
                        }
                    }
            );
        }
        // Removal and the animation both use the bean's current position in the list.
        if (pos >= 0) {
            holder.adapter.list.remove(pos);
            holder.adapter.notifyItemRemoved(pos);
        }
    }

    DeleteSuccessAction(AddressHolder holder, Address.AddressBean bean) {
        this.holder = holder;
        this.bean = bean;
    }
}
