/*
 * Shows a paged list of order notification messages on top of LoadMoreActivity, which supplies the
 * adapter, currentPage and totalPage used here. onRefresh and loadMore both call the
 * orderNotifications request with a page number taken from currentPage. Rows are drawn by
 * OrderMsgHolder through OrderMsgAdapter. The click and long-click listeners set in onCreate get
 * this activity, which exposes markRead, deleteMessage and removeMessageAt for them to call with a
 * row index. On finish, a mark-all-read request is sent only while HomeActivity.unreadCount is
 * nonzero.
 */
package com.elvetec.yier.view.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.OrderMsg;
import com.elvetec.yier.base.LoadMoreActivity;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.CountEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.home.HomeActivity;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;

/**
 * 订单通知消息列表
 */
public class OrderMsgActivity extends LoadMoreActivity<OrderMsg> {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_msg;
    }

    @Override
    public final EmptyStateAdapter<OrderMsg> getRecyclerAdapter() {
        return new OrderMsgAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("消息");
        setBackListener();
        // The listeners are attached after super.onCreate, and the adapter field is only read
        // after that call.
        adapter.clickListener = new OrderMsgClickListener(this);
        adapter.longClickListener = new OrderMsgLongClickListener(this);
    }

    BulbAlertDialog alertDialog;

    /**
     * Any non-empty readTime counts as read in bindData, so setting it and redrawing row index
     * hides that row's unread dot.
     */
    final void markRead(OrderMsg message, int index) {
        message.readTime = "read";
        adapter.notifyItemChanged(index);
    }

    final void deleteMessage(int index) {
        // The message is read by list index before the request, so index must still be valid here.
        // The same index is passed to MsgDeleteAction along with this activity.
        OrderMsg message = adapter.list.get(index);
        ApiClient.subscribeResult(ApiClient.getUserService().deleteMsg(message.id), new MsgDeleteAction(this, index), this::handleError);
    }

    final void removeMessageAt(int index) {
        adapter.removeItem(index);
    }

    @Override
    public final void loadMore() {
        // The page is advanced before the request and stepped back on failure, so a retry asks for
        // the same page. For example, at page 2 the request is for page 3, and an error returns
        // currentPage to 2.
        ApiClient.subscribeResult(ApiClient.getUserService().orderNotifications(++currentPage),
                list -> adapter.addItems(list.list), e -> {
                    currentPage--;
                    handleError(e);
                });
    }

    @Override
    public final void onRefresh() {
        // Refresh reuses the current page number rather than resetting it. On success the whole
        // list is replaced and totalPage is taken from the response.
        ApiClient.subscribeResult(ApiClient.getUserService().orderNotifications(currentPage), list -> {
            if (list.list.isEmpty()) {
            }
            adapter.setItems(list.list);
            totalPage = list.page.total;
        }, e -> {
            handleError(e);
            // On failure the adapter switches to its error view instead of keeping stale rows.
            adapter.showErrorView(true);
        });
    }

    @Override
    public void finish() {
        // The request runs only when some messages are unread. super.finish still runs right away,
        // without waiting for the result.
        if (HomeActivity.unreadCount != 0) {
            ApiClient.subscribeResult(ApiClient.getUserService().readAllMsg(), OrderMsgClearAction.INSTANCE, this::handleError);
        }
        super.finish();
    }

    static class OrderMsgHolder extends BindableViewHolder {
        @BindView(R.id.tv_msg) TextView mTvMsg;
        @BindView(R.id.tv_msg_time) TextView mTvTime;
        @BindView(R.id.iv_msg) ImageView mIvMsg;
        @BindView(R.id.view_read) View mRead;

        public OrderMsgHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bindData(Object object) {
            // The adapter passes list items in, so the cast holds. A null item leaves the row's
            // views as they were.
            OrderMsg msg = (OrderMsg) object;
            if (msg != null) {
                mTvMsg.setText(msg.content);
                mTvTime.setText(DateUtils.formatDate(msg.createdAt, itemView.getContext().getString(R.string.date_formate1)));
                ImageLoader.loadWithResources(mIvMsg, msg.image, R.drawable.ic_goods_empt);
                // The unread dot shows while readTime is null or empty. INVISIBLE keeps its space
                // in the layout so rows stay aligned.
                mRead.setVisibility(TextUtils.isEmpty(msg.readTime) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    final static class OrderMsgAdapter extends EmptyStateAdapter<OrderMsg> {
        @Override
        public final BindableViewHolder<OrderMsg> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new OrderMsgHolder(ViewInflater.inflate(R.layout.holder_order_msg, parent));
        }

        @Override
        public final void bindItem(BindableViewHolder<OrderMsg> holder, int position) {
            holder.bindData(list.get(position));
        }
    }

    /**
     * Resets the shared unread counter to zero and posts a CountEvent(0) on the RxBus, so
     * subscribers can clear their badge.
     */
    final static void clearUnreadBadge() {
        HomeActivity.unreadCount = 0;
        RxBus.getInstance().post(new CountEvent(0));
    }
}
