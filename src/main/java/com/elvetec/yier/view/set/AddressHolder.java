/*
 * Renders one address row and wires its edit, delete and default controls to small listener
 * classes that use this holder's state and static helpers. The bound bean's position comes from
 * the shared adapter list, and the delete dialog is cached per holder. Toggling the default flips
 * the flag locally and sends the bean to the server, then posts an AddressEvent on success or
 * flips the flag back on failure.
 */
package com.elvetec.yier.view.set;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.event.AddressEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.recycler.BindableViewHolder;

public class AddressHolder extends BindableViewHolder<Address.AddressBean> {
    @BindView(R.id.tv_address) TextView mAddress;
    @BindView(R.id.tv_phone) TextView mPhone;
    @BindView(R.id.tv_receiver) TextView mReceiver;
    @BindView(R.id.tv_update) TextView mUpdate;
    @BindView(R.id.tv_delete) TextView mDelete;
    @BindView(R.id.cb_default) RadioButton mDefault;

    /**
     * Shared with the listeners so they read and change the same list this row displays.
     */
    final AddressAdapter adapter;

    public AddressHolder(View itemView, AddressAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    /**
     * Index of the bound bean in adapter.list, or -1 when indexOf finds no equal entry.
     */
    int pos;
    @Override public final void bindData(Address.AddressBean bean) {
        pos = adapter.list.indexOf(bean);
        // 复用的 holder 不能沿用上一条地址的删除对话框
        deleteDialog = null;
        mDefault.setChecked(bean.isDefault());
        //设置成默认成不支持点击
        mDefault.setEnabled(pos != 0);
        mDefault.setText(mDefault.isChecked() ? R.string.default_addressss : R.string.default_address);
        mReceiver.setText(String.format(itemView.getContext().getString(R.string.receiver_hint), bean.recipient));
        mPhone.setText(bean.cellNumber);
        mAddress.setText(String.format(
                "%s%s%s%s",
                "地址：",
                bean.city,
                bean.district,
                bean.street
        ));
        mUpdate.setOnClickListener(new EditAddressListener(this, bean));
        mDelete.setOnClickListener(new DeleteAddressListener(this, bean));
        mDefault.setOnClickListener(new DefaultAddressListener(bean));
    }

    /**
     * Built lazily by DeleteAddressListener and reused on later delete taps while the same bean
     * stays bound.
     */
    BulbAlertDialog deleteDialog;

    static final void doNothing() {}

    /**
     * 切换成默认地址
     */
     static final void toggleDefault(Address.AddressBean bean) {
        // Example: a bean whose isDefault() is true gets 0, any other gets 1; the row is not
        // redrawn here.
        bean.isDefault = bean.isDefault() ? 0 : 1;
        // 提交给服务器
        //noinspection unchecked
        ApiClient.subscribeResult(
                ApiClient.getUserService()
                        .addOrUpdateAddress(bean),
                new PostSelectedEventAction(bean), throwable -> {
                    // 服务器未保存，恢复原来的默认状态
                    bean.isDefault = bean.isDefault() ? 0 : 1;
                    throwable.printStackTrace();
                }
        );
    }

    /**
     * 发送选中地址默认的点击事件
     */
     static final void postSelectedEvent(Address.AddressBean bean) {
        RxBus.getInstance().post(new AddressEvent(bean));
    }
}
