/*
 * Product search tab built on BaseSearchFragment. It shows a two-column grid through
 * ProductListAdapter, fetches pages of products for searchKey, and falls back to hot-search
 * products when a search returns nothing. onRefresh loads currentPage and stores totalPage;
 * loadMore pre-increments currentPage and rolls it back on error. onKeyChanged puts a placeholder
 * item with id -1 or -2 at the front, and the adapter renders it as a full-width no-result row
 * with the hint shown or hidden.
 */
package com.elvetec.yier.view.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.home.GridSpacingDecoration;
import com.elvetec.yier.view.poi.ProductListItemFragment;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Search feature for products.
 */

public class SearchProducts extends BaseSearchFragment<Prodcut> {

    @Override
    public final EmptyStateAdapter<Prodcut> getRecyclerAdapter() {
        // Each call returns a new ProductListAdapter, the subclass that gives placeholder ids
        // their own view type.
        return new ProductListAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This relies on mRecycler and adapter being available once super.onViewCreated has
        // returned.
        mRecycler.addItemDecoration(new GridSpacingDecoration());
        mRecycler.setPadding(0, padding, 0, 0);
        adapter.clickListener = new ProductItemClickListener(this);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row. ProductListAdapter.getSpanSize returns 2 for placeholder rows, so
        // they fill a whole row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public final void onKeyChanged() {
        List<Prodcut> products = new ArrayList<>();
        // With a null hotSearch, or no hot products, the list is empty and the placeholder gets
        // -2, so the hint is hidden. For example, 5 hot products give id -1 and a 6-item list.
        if (hotSearch != null) {
            products.addAll(hotSearch.products);
        }

        // Placeholder item for the "no result" row: -1 shows the hint, -2 hides it
        Prodcut flag = new Prodcut();
        flag.id = products.size() > 0 ? -1 : -2;
        // The placeholder is inserted at index 0, so the no-result row sits above the hot-search
        // products.
        products.add(0, flag);

        adapter.clearItems();
        adapter.setItems(products);
    }

    @Override
    public final void loadMore() {
        // currentPage is incremented before the request, so from 1 it asks for page 2. The error
        // branch decrements it back to 1, so the next call requests page 2 again.
        ApiClient.subscribeResult(
                ApiClient.getProductService().searchProducts(searchKey, "PRODUCT",
                        ++currentPage),
                productsPage -> {
                    List<Prodcut> list = productsPage.list;
                    adapter.addItems(list);
                    // Impressions are tracked only for pages that arrived successfully.
                    AnalyticsTracker.trackSearchImpressions(list);
                }, (throwable) -> {
                    currentPage--;
                    ErrorHandler.handle(this, throwable);
                });
    }

    @Override
    public final void onRefresh() {
        // Requests currentPage without changing it and passes showCircleLoadingDefault as the
        // start action.
        ApiClient.subscribeResultWithStart(
                ApiClient.getProductService().searchProducts(searchKey, "PRODUCT", currentPage),
                productsPage -> {
                    hideLoading();
                    List<Prodcut> list = productsPage.list;
                    // An empty result falls back to the hot-search list through onKeyChanged and
                    // leaves totalPage unchanged.
                    if (list.isEmpty()) {
                        onKeyChanged();
                        return;
                    }

                    // clearResults runs before setItems, so earlier rows or the placeholder are
                    // not left in front of the new results.
                    clearResults();
                    AnalyticsTracker.trackSearchImpressions(list);
                    adapter.setItems(list);
                    totalPage = productsPage.page.total;
                },
                throwable -> ErrorHandler.handle(this, throwable),
                this::showCircleLoadingDefault);
    }

    /**
     * Adapter that treats items with id -1 or -2 as placeholder rows of view type 600 and hands
     * every other item to the product adapter.
     */
    public static final class ProductListAdapter extends ProductListItemFragment.ProductItemAdapter {

        @Override
        public final int getItemType(int position) {
            int id = list.get(position).id;
            if (id == -2 || id == -1) {
                return 600;
            }
            return super.getItemType(position);
        }

        @Override
        public final void bindItem(BindableViewHolder<Prodcut> holder, int position) {
            int type = getItemType(position);
            Prodcut product = list.get(position);
            // If a placeholder row arrives in a holder that is not a SearchEmptyHolder, it falls
            // through to the parent's bindItem.
            if (type == 600 &&
                    holder instanceof SearchEmptyHolder) {
                ((SearchEmptyHolder) holder).mContainer.setVisibility(
                        product.id == -1 ? View.VISIBLE : View.GONE);
            } else {
                super.bindItem(holder, position);
            }
        }

        @Override
        public final BindableViewHolder<Prodcut> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 600) {
                return new SearchEmptyHolder<>(ViewInflater.inflate(R.layout.holder_search_noresult,
                        parent));
            }
            return super.onCreateItemViewHolder(parent, viewType);
        }

        @Override
        public final int getSpanSize(int position) {
            // Placeholder rows span both grid columns; for example, position 0 after onKeyChanged
            // returns 2.
            return getItemType(position) == 600 ? 2 :
                    super.getSpanSize(position);
        }
    }
}
