/*
 * Row holder for an order in after-sale service. After the shared order binding it shows the
 * detail button and the latest service message with its formatted time, and it links the button to
 * the after-sale screen for the ticket.
 */
package com.elvetec.yier.view.poi.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.ServiceTicket;
import com.elvetec.yier.util.DateUtils;

public class OrderService extends OrderBaseHolder {
    @BindView(R.id.tv_detail)
    TextView mBorder;
    @BindView(R.id.tv_msg)
    TextView mMsg;
    @BindView(R.id.tv_msg_info)
    TextView mMsgInfo;

    @Override
    public final void bindData(Object data) {
        bindOrder((DetailOrder) data);
    }

    public OrderService(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindOrder(DetailOrder order) {
        // Set before the shared binding runs, so any use of it there sees false.
        showDiscount = false;
        super.bindOrder(order);
        mBorder.setVisibility(View.VISIBLE);
        ServiceTicket ticket = order.serviceTicket;
        ServiceTicket.LatestItemBean item = ticket.latestItem;
        // TextUtils.isEmpty covers both null and empty content, and either case falls back to a
        // fixed placeholder message.
        mMsg.setText(TextUtils.isEmpty(item.content) ? "暂无最新消息" : item.content);
        mMsgInfo.setText(DateUtils.formatDate(item.createdAt,"yyyy年MM月dd日 HH:mm"));
        mBorder.setOnClickListener(new ServiceTicketClickListener(this, ticket, order));
    }
}
