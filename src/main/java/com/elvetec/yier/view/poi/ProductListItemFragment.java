/*
 * One pager page that lists a single category's products in a two-column grid, with paging handled
 * by LoadMoreFragment. The id argument selects the category, and -1 queries the whole shop. The
 * constructor's -100 marks a page whose arguments have not been read. Loading starts from
 * setUserVisibleHint through refresh. onRefresh replaces the list with the current page, and
 * loadMore appends the next one. shopId is static, so every instance queries the same shop.
 */
package com.elvetec.yier.view.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.product.mode.Products;
import com.elvetec.yier.base.LoadMoreFragment;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.home.GoodsVieHolder;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.GridSpacingDecoration;

import java.util.ArrayList;

public class ProductListItemFragment extends LoadMoreFragment<Prodcut> {

    /**
     * Set by ProductListActivity before its pages are created.
     */
    public static String shopId;
    private int id;

    public ProductListItemFragment() {
        // -100 stays until onPreCreate reads the arguments; setUserVisibleHint does not load while
        // it remains.
        this.id = -100;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_product_list_item;
    }

    public static ProductListItemFragment newInstance(int id) {
        ProductListItemFragment fragment = new ProductListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPreCreate(@Nullable Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        try {
            // A fragment created without newInstance has no arguments, so this throws. The
            // exception is swallowed, which leaves id at -100 and isViewReady unset.
            id = getArguments().getInt("id");
            isViewReady = true;
        } catch (Exception e) {
        }
    }

    @Override
    public void onInitViews(@Nullable Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        Log.e(TAG, "onCreate: " + this.toString());
        adapter.clickListener = new ProductItemClickListener(this);
        // Spacing is set for 2 columns, matching the span count in createLayoutManager.
        mRecycler.addItemDecoration(new GridSpacingDecoration(2, ViewInflater.dpToPx(getContext(), 10)));
        // onRefresh shows this row for a category with nothing on sale.
        adapter.emptyView = ViewInflater.inflate(R.layout.layout_collect_empt, mRecycler);
        ((ImageView) adapter.emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_product_empty);
        ((TextView) adapter.emptyView.findViewById(R.id.tv_empty_hint)).setText("暂无商品");
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Two products per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        return layoutManager;
    }

    @Override
    public EmptyStateAdapter<Prodcut> getRecyclerAdapter() {
        return new ProductItemAdapter();
    }

    @Override
    public void loadMore() {
        // The pre-increment requests the next page, and the error handler decrements it back. For
        // example, with currentPage 1, page 2 is requested; if that fails, currentPage returns to
        // 1, so a retry asks for page 2 again.
        ApiClient.subscribeResult(id == -1 ? ApiClient.getProductService().productList(shopId, ++currentPage)
                : ApiClient.getProductService().productList(shopId, id, ++currentPage), (Products data) -> {
            // totalPage is updated from every response, even one with no items.
            totalPage = data.page.total;
            // A null or empty page appends nothing.
            if (data.list != null && !data.list.isEmpty()) {
                adapter.addItems(data.list);
            }
        }, (Throwable t) -> {
            ErrorHandler.handle(this, t);
            currentPage--;
        });
    }

    @Override
    public void onRefresh() {
        // Requests currentPage without changing it; the last lambda shows the spinner when the
        // request starts.
        ApiClient.subscribeResultWithStart(id == -1 ? ApiClient.getProductService().productList(shopId, currentPage)
                : ApiClient.getProductService().productList(shopId, id, currentPage), (data) -> {
            hideLoading();
            totalPage = data.page.total;
            // An empty result shows the empty view and still passes the list, which may be null,
            // to setItems.
            if (data.list == null || data.list.isEmpty()) {
                adapter.showEmptyView();
                adapter.setItems(data.list);
            } else {
                adapter.setItems(data.list);
            }
        }, (Throwable t) -> {
            // On failure the error view replaces the list, and isLoaded is set so the page counts
            // as loaded.
            adapter.showErrorView(false);
            ErrorHandler.handle(this, t);
            isLoaded = true;
        }, () -> {
            showCircleLoadingDefault();
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // adapter.list must be non-null here, because copying a null list into an ArrayList
        // throws. The page number is saved under "CURRENT_POS".
        outState.putParcelableArrayList("LIST_DATA", new ArrayList<>(adapter.list));
        outState.putInt("CURRENT_POS", currentPage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public static class ProductItemAdapter extends EmptyStateAdapter<Prodcut> {

        @Override
        public BindableViewHolder<Prodcut> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = ViewInflater.inflate(R.layout.holder_product_list_item, parent);
            return new GoodsVieHolder(view);
        }

        @Override
        public void bindItem(BindableViewHolder<Prodcut> holder, int position) {
            holder.bindData(list.get(position));
        }

        @Override
        public int getSpanSize(int position) {
            return super.getSpanSize(position);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Loads only when the page becomes visible, its id has been read, and it has no items yet.
        // A page that already has items is not reloaded when the user returns to it.
        if (isVisibleToUser && id != -100 && (adapter == null || adapter.list == null || adapter.list.isEmpty())) {
            refresh();
        }
    }
}
