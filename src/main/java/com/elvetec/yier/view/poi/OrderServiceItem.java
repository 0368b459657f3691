/*
 * A paged list of order service entries that reuses OrderListItem's adapter and paging fields,
 * adding its own click listener and the orderServiceList request. newInstance2 stores the given
 * status in the fragment arguments under "STATUS". Refresh shows a circular loader while the
 * request runs. Both refresh and load-more update totalPage from each response.
 */
package com.elvetec.yier.view.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.util.ErrorHandler;

public class OrderServiceItem extends OrderListItem {

    public static OrderServiceItem newInstance2(String serviceStatus) {
        OrderServiceItem item = new OrderServiceItem();
        Bundle bundle = new Bundle();
        bundle.putString("STATUS", serviceStatus);
        item.setArguments(bundle);
        return item;
    }

    @Override
    public final void onInitViews(@Nullable Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        adapter.clickListener = new OrderServiceClickListener(this);
    }

    @Override
    public final void onRefresh() {
        // The loader is shown when the request starts and hidden on success. A null or empty list
        // shows the empty view instead of rows.
        ApiClient.subscribeResultWithStart(ApiClient.getUserService().orderServiceList(currentPage), list -> {
            hideLoading();
            totalPage = list.page.total;
            if (list.list != null && !list.list.isEmpty()) {
                adapter.setItems(list.list);
            } else {
                adapter.showEmptyView();
            }
        }, e -> {
            ErrorHandler.handle(this, e);
            adapter.showErrorView(true);
            // isLoaded is set here only on failure, after the error view is shown.
            isLoaded = true;
        }, this::showCircleLoadingDefault);
    }

    @Override
    public final void loadMore() {
        // currentPage is advanced before the call and undone in the error handler, so a failed
        // page is requested again next time. An empty page adds nothing.
        ApiClient.subscribeResult(ApiClient.getUserService().orderServiceList(++currentPage), list -> {
            totalPage = list.page.total;
            if (list.list != null && !list.list.isEmpty()) {
                adapter.addItems(list.list);
            }
        }, e -> {
            ErrorHandler.handle(this, e);
            currentPage--;
        });
    }
}
