/*
 * Shows one tab's orders as a paged list. For the "all" key it loads from the order list endpoint
 * without a filter; otherwise it passes the status from its arguments. The status is read in
 * onCreate. A refresh runs when the page becomes visible to the user, or when its view is created
 * while visible and the list is empty. onRefresh replaces the list and loadMore appends the next
 * page. Each order is drawn by a holder class chosen from its after-sale ticket and its status. An
 * RxBus EmptyMarkerL subscription lets other code ask for a refresh and is removed in onDestroy.
 */
package com.elvetec.yier.view.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.base.LoadMoreFragment;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.poi.holder.OrderBaseHolder;
import com.elvetec.yier.view.poi.holder.OrderClosed;
import com.elvetec.yier.view.poi.holder.OrderComplete;
import com.elvetec.yier.view.poi.holder.OrderPaied;
import com.elvetec.yier.view.poi.holder.OrderService;
import com.elvetec.yier.view.poi.holder.OrderShipping;
import com.elvetec.yier.view.poi.holder.OrderUnPay;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.LoadRecyclerView;

import java.util.ArrayList;

public class OrderListItem extends LoadMoreFragment<DetailOrder> {

    @BindView(R.id.rv_load_more) LoadRecyclerView mRecycler;

    /**
     * Stays "undefined" until onCreate reads the argument; setUserVisibleHint checks for this so a
     * visibility change that arrives before onCreate starts no load.
     */
    public String status = "undefined";

    @Override
    public final int getLayoutId() {
        return R.layout.layout_base_recycler_with_bg;
    }

    /**
     * The status travels in the arguments Bundle, so it is available again when the system
     * recreates the fragment.
     */
    public static OrderListItem newInstance(String status) {
        OrderListItem orderListItem = new OrderListItem();
        Bundle bundle = new Bundle();
        bundle.putString("STATUS", status);
        orderListItem.setArguments(bundle);
        return orderListItem;
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        status = getArguments().getString("STATUS");
        // OrderListItemRefreshAction handles the EmptyMarkerL events for this page.
        RxBus.getInstance().subscribe2(this, EmptyMarkerL.class, new OrderListItemRefreshAction(this), Throwable::printStackTrace);
    }

    /**
     * Refreshes only a page the user can see, so off-screen tabs do not load.
     */
    final void loadIfVisible() {
        if (isVisibleToUser) refresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a page that became visible before its view existed: the adapter must already
        // exist and hold no items.
        if (isVisibleToUser && adapter != null && adapter.list.isEmpty()) {
            refresh();
        }
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public final EmptyStateAdapter<DetailOrder> getRecyclerAdapter() {
        OrderItemAdapter adapter = new OrderItemAdapter();
        // The empty-state view is inflated against mRecycler, so this relies on the view binding
        // having run before the adapter is requested.
        adapter.emptyView = ViewInflater.inflate(R.layout.layout_order_empty, mRecycler);
        adapter.clickListener = new OrderItemClickListener(this);
        return adapter;
    }

    @Override
    public void loadMore() {
        // The "all" key uses the unfiltered endpoint; any other key is sent as the status filter.
        if (TextUtils.equals(status, "all")) {
            // currentPage is advanced before the request and stepped back on failure, so the next
            // loadMore asks for the same page again; for example, on page 2 a failed request sets
            // it to 3 and then back to 2.
            ApiClient.subscribeResult(ApiClient.getUserService().orderList(++currentPage), listResponse -> {
                // totalPage is taken from each response's page.total; an empty page appends
                // nothing and leaves the existing items on screen.
                totalPage = listResponse.page.total;
                if (listResponse.list != null && !listResponse.list.isEmpty()) {
                    adapter.addItems(listResponse.list);
                }
            }, throwable -> {
                ErrorHandler.handle(this, throwable);
                currentPage--;
            });
        } else {
            ApiClient.subscribeResult(ApiClient.getUserService().orderList(++currentPage, status), listResponse -> {
                totalPage = listResponse.page.total;
                if (listResponse.list != null && !listResponse.list.isEmpty()) {
                    adapter.addItems(listResponse.list);
                }
            }, throwable -> {
                ErrorHandler.handle(this, throwable);
                currentPage--;
            });
        }
    }

    @Override
    public void onRefresh() {
        if (TextUtils.equals(status, "all")) {
            // A refresh requests currentPage without changing it; the start callback shows the
            // circular loading indicator before the request goes out.
            ApiClient.subscribeResultWithStart(ApiClient.getUserService().orderList(currentPage), listResponse -> {
                hideLoading();
                totalPage = listResponse.page.total;
                if (listResponse.list != null && !listResponse.list.isEmpty()) {
                    // setItems replaces the items instead of appending; a null or empty list
                    // switches to the empty view.
                    adapter.setItems(listResponse.list);
                } else {
                    adapter.showEmptyView();
                }
            }, throwable -> {
                ErrorHandler.handle(this, throwable);
                adapter.showErrorView(true);
                isLoaded = true;
            }, this::showCircleLoadingDefault);
        } else {
            ApiClient.subscribeResultWithStart(ApiClient.getUserService().orderList(currentPage, status), listResponse -> {
                hideLoading();
                totalPage = listResponse.page.total;
                if (listResponse.list != null && !listResponse.list.isEmpty()) {
                    adapter.setItems(listResponse.list);
                } else {
                    adapter.showEmptyView();
                }
            }, throwable -> {
                ErrorHandler.handle(this, throwable);
                adapter.showErrorView(true);
                isLoaded = true;
            }, this::showCircleLoadingDefault);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current items and the page number into the state bundle;
        // putParcelableArrayList requires DetailOrder to be Parcelable.
        outState.putParcelableArrayList("LIST_DATA", new ArrayList<>(adapter.list));
        outState.putInt("CURRENT_POS", currentPage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the EmptyMarkerL subscription from onCreate.
        RxBus.getInstance().unsubscribe2(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads, once its status is known.
        if (isVisibleToUser && !TextUtils.equals(status, "undefined")) {
            refresh();
        }
    }

    /**
     * Picks a holder type for each order. An order with a service ticket always gets 605;
     * otherwise its status string selects 600 to 604, and anything else falls back to the base
     * adapter's type.
     */
    static final class OrderItemAdapter extends EmptyStateAdapter<DetailOrder> {

        @Override
        public final int getItemType(int position) {
            DetailOrder order = list.get(position);
            if (order != null) {
                // The ticket check runs before the status switch, so a paid order that has a
                // ticket still shows as 605.
                if (order.serviceTicket != null)
                    return 605;
                switch (order.status) {
                    case "closed" : return 604;
                    case "completed" : return 600;
                    case "paid" : return 601;
                    case "unpaid" : return 602;
                    case "shipping" : return 603;
                    default: return super.getItemType(position);
                }
            }
            return super.getItemType(position);
        }

        @Override
        public final BindableViewHolder<DetailOrder> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            OrderBaseHolder orderBaseHolder = null;
            switch (viewType) {
                // Types 600 to 604 share holder_order_item and differ only in holder class, while
                // 605 uses holder_order_complete_item.
                case 600: orderBaseHolder = new OrderComplete (ViewInflater.inflate(R.layout.holder_order_item, parent)); break;
                case 601: orderBaseHolder = new OrderPaied (ViewInflater.inflate(R.layout.holder_order_item, parent)); break;
                case 602: orderBaseHolder = new OrderUnPay (ViewInflater.inflate(R.layout.holder_order_item, parent)); break;
                case 603: orderBaseHolder = new OrderShipping (ViewInflater.inflate(R.layout.holder_order_item, parent)); break;
                case 604: orderBaseHolder = new OrderClosed (ViewInflater.inflate(R.layout.holder_order_item, parent)); break;
                case 605: orderBaseHolder = new OrderService (ViewInflater.inflate(R.layout.holder_order_complete_item, parent)); break;
            }
            return orderBaseHolder;
        }

        @Override
        public final void bindItem(BindableViewHolder<DetailOrder> holder, int position) {
            // Only order holders receive data here; other holders are not bound by this method.
            if (holder instanceof  OrderBaseHolder) {
                holder.bindData(list.get(position));
            }
        }
    }
}
