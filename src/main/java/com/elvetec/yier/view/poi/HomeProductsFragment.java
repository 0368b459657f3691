/*
 * Shows a paged product grid for one category. newInstance stores the category id in the arguments
 * and onPreCreate reads it back; id -1 sends allCategoryKey instead of a number. onRefresh
 * requests the current page and replaces the list, while loadMore asks for the next page and
 * appends, rolling the counter back on failure. Both copy the page counters from the server
 * response. The adapter renders products whose id is -1 as a full-width see-more row, and that
 * row's holder attaches a category click listener.
 */
package com.elvetec.yier.view.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.PageBean;
import com.elvetec.yier.api.home.mode.BusinessUnits;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.home.GoodsVieHolder;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;

import java.util.List;

public class HomeProductsFragment extends ProductListItemFragment {
    /**
     * Static and mutable, so every instance sends the same value when its categoryId is -1.
     */
    public static String allCategoryKey="";
    private int categoryId;

    public static ProductListItemFragment newInstance(int id) {
        ProductListItemFragment fragment = new HomeProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onPreCreate(@Nullable Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        categoryId = getArguments().getInt("id");
        isViewReady = true;
    }

    @Override
    public final void onInitViews(@Nullable Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        adapter.clickListener = new HomeProductClickListener(this);
    }

    @Override
    public final EmptyStateAdapter<Prodcut> getRecyclerAdapter() {
        return new HomeProductsAdapter();
    }

    @Override
    public final void onRefresh() {
        // Reloads currentPage without resetting it and shows a circle loader at the start. The
        // server's total and current page overwrite the local counters. An empty or null list
        // clears the adapter instead of leaving stale items. On failure the error view is shown
        // and isLoaded is still set.
        ApiClient.subscribeResultWithStart(
                ApiClient.getProductService().products(categoryId==-1?allCategoryKey:String.valueOf(categoryId), currentPage),
                products -> {
                    hideLoading();
                    PageBean page = products.page;
                    totalPage = page.total;
                    currentPage = page.current;
                    List<Prodcut> productsList = products.list;
                    if (productsList == null || productsList.isEmpty()) {
                        adapter.list.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setItems(productsList);
                    }
                },
                throwable -> {
                    adapter.showErrorView(false);
                    ErrorHandler.handle(this, throwable);
                    isLoaded = true;
                },
                this::showCircleLoadingDefault);
    }

    @Override
    public final void loadMore() {
        // Pre-increments the page, so from currentPage 2 it requests page 3. On success the
        // server's current value replaces it; on failure it is decremented back to 2, so the next
        // attempt asks for page 3 again. An empty page appends nothing and shows no loader.
        ApiClient.subscribeResult(
                ApiClient.getProductService().products(categoryId==-1?allCategoryKey:String.valueOf(categoryId), ++currentPage),
                products -> {
                    PageBean page = products.page;
                    totalPage = page.total;
                    currentPage = page.current;
                    List<Prodcut> goods = products.list;
                    if (goods != null && !goods.isEmpty()) {
                        adapter.addItems(goods);
                    }
                },
                throwable -> {
                    ErrorHandler.handle(this, throwable);
                    currentPage--;
                });
    }

    static final class HomeProductsAdapter extends ProductItemAdapter {
        @Override
        public final BindableViewHolder<Prodcut> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            BindableViewHolder<Prodcut> holder;
            // 111 is the view type of the bottom "see more" item
            switch (viewType) {
                // View type 111 comes from getItemType for items whose id is -1.
                case 111:
                    holder = new BottomHolder(ViewInflater.inflate(R.layout.holder_home_product_list_bottom, parent));
                    break;
                default:
                    holder = new GoodsVieHolder(ViewInflater.inflate(R.layout.holder_product_list_item, parent));
                    break;
            }
            return holder;
        }

        @Override
        public final void bindItem(BindableViewHolder<Prodcut> holder, int position) {
            holder.bindData(list.get(position));
        }

        @Override
        public final int getSpanSize(int p) {
            int spanSize;
            switch (getItemType(p)) {
                case 111:
                    spanSize = 2;
                    break;
                default:
                    spanSize = super.getSpanSize(p);
                    break;
            }
            return spanSize;
        }

        @Override
        public final int getItemType(int p) {
            // A product id of -1 marks the see-more entry rather than a real product.
            return list.get(p).id == -1 ? 111 : super.getItemType(p);
        }
    }

    static class BottomHolder extends BindableViewHolder {
        @BindView(R.id.tv_see_more)
        TextView mMore;

        public BottomHolder(View v) {
            super(v);
        }

        /**
         * Sets the row text to the product's name. When the category has catalogs, it makes sure
         * the first one is the all-categories entry, inserting one when the first name differs
         * from that literal, and then attaches the category click listener. With no catalogs the
         * row gets no listener. The insert changes the product's own list, so binding the same
         * product again finds the entry already first and adds nothing.
         */
        @Override
        public final void bindData(final Object bind) {
            Prodcut product = (Prodcut) bind;
            if (product != null) {
                String name = product.name;
                mMore.setText(name);
                //分类信息
                BusinessUnits.Category category = product.category;
                List<ShopBean.CategoriesBean> productCatalogs = category.productCatalogs;
                if (!productCatalogs.isEmpty()) {
                    if (!TextUtils.equals(productCatalogs.get(0).name, "全部")){
                        //设置第一条
                        ShopBean.CategoriesBean categoryBeanAll=new ShopBean.CategoriesBean();
                        categoryBeanAll.iconImage="https://cdn.shop.example/product/categoryall.png";
                        categoryBeanAll.name="全部";
                        // Uses -1, the same id HomeProductsFragment treats as all categories when
                        // it builds a request.
                        categoryBeanAll.id=-1;
                        productCatalogs.add(0,categoryBeanAll);
                    }
                    mMore.setOnClickListener(new HomeCategoryClickListener(this, category));
                }
            }
        }
    }
}
