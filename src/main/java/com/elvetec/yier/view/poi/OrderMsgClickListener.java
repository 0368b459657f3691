/*
 * Item click handler for order messages. It first marks an unread message read on the server.
 * Then, if the message has a url, it logs an analytics event with that url and starts the intent
 * Navigator.resolveLinkIntent builds for it.
 */
package com.elvetec.yier.view.poi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.OrderMsg;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class OrderMsgClickListener implements ItemListeners.OnItemClickListener {

    private final OrderMsgActivity activity;

    OrderMsgClickListener(OrderMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, int position, Object o) {
        OrderMsgActivity activity = this.activity;
        OrderMsg clickItem = (OrderMsg) o;
        String url = clickItem.url;
        // A null or empty readTime means the message is unread. Only then is readMsg sent, and
        // MsgReadAction updates the list on success; clicking an already-read message sends no
        // request.
        if (TextUtils.isEmpty(clickItem.readTime)) {
            ApiClient.subscribeResult(
                    ApiClient.getUserService().readMsg(clickItem.id),
                    new MsgReadAction(activity, clickItem, position),
                    error -> activity.handleError(error));
        }

        // The link opens at once, without waiting for the read request to finish. A message with
        // no url is only marked read.
        if (!TextUtils.isEmpty(url)) {
            AnalyticsTracker.trackEventWithDetails("订单", 16714246, new String[]{url});
            Intent intent = Navigator.resolveLinkIntent(activity, url, null);
            activity.startActivity(intent);
        }
    }
}
