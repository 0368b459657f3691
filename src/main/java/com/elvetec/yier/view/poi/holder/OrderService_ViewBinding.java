/*
 * Extends the base order binding with the three views of the service row. The base constructor
 * runs first, and unbind clears this class's fields before it delegates to the base unbind.
 */
package com.elvetec.yier.view.poi.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class OrderService_ViewBinding extends OrderBaseHolder_ViewBinding {
    private OrderService service;

    @UiThread
    public OrderService_ViewBinding(OrderService service, View view) {
        super(service, view);
        this.service = service;
        service.mBorder = Utils.findRequiredViewAsType(view, R.id.tv_detail, "field 'mBorder'", TextView.class);
        service.mMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'mMsg'", TextView.class);
        service.mMsgInfo = Utils.findRequiredViewAsType(view, R.id.tv_msg_info, "field 'mMsgInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderService holder = this.service;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference makes a repeated unbind fail the null check instead of clearing
        // twice.
        this.service = null;
        holder.mBorder = null;
        holder.mMsg = null;
        holder.mMsgInfo = null;
        super.unbind();
    }
}
