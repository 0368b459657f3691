/*
 * Shows one brand's header (logo, name, description) above a two-column, paged grid of that
 * brand's products. The brand comes from the launching intent, either as a parcelable, which is
 * bound at once, or as an id, whose details are then fetched from the product service. With
 * neither, the activity finishes straight away. brandId is shared by every request: onRefresh
 * reloads the current page and replaces the list, and loadMore appends the next page. onNewIntent
 * lets the same instance switch to another brand.
 */
package com.elvetec.yier.view.poi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.PageBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.base.LoadMoreActivity;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.dialog.ProductBrandDialog;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.GridSpacingDecoration;

import java.util.List;

public class ProductBrandActivity extends LoadMoreActivity<Prodcut> {
   @BindView(R.id.brand_container) ViewGroup mContainer;
   @BindView(R.id.iv_brand_logo) ImageView mLogo;
   @BindView(R.id.tv_name) TextView mName;
   @BindView(R.id.tv_des) TextView mDes;

   Prodcut.BrandBean brand;
   private int brandId;
   ProductBrandDialog brandDialog;

   @Override public final int getLayoutId() {
      return R.layout.activity_product_brand;
   }

   @Override public final EmptyStateAdapter<Prodcut> getRecyclerAdapter() {
      return new ProductListItemFragment.ProductItemAdapter();
   }

   @Override public void onCreate(@Nullable Bundle savedInstanceState) {
      brand = getIntent().getParcelableExtra(HomeConstants.productBrandKey);
      if (brand == null) {
         // -1 is the marker for "no id supplied", and it is checked just below.
         brandId = getIntent().getIntExtra(HomeConstants.productBrandIdKey, -1);
         if (brandId == -1) {
            // Android requires super.onCreate to run even when the activity finishes immediately,
            // or the framework throws.
            super.onCreate(savedInstanceState);
            finish();
            return;
         }
      } else {
         brandId = brand.id;
      }
      super.onCreate(savedInstanceState);
      if (brand == null) {
         // Only an id was given, so details are fetched asynchronously and BrandSelectAction
         // receives the result; failures are just printed, which leaves the header unbound.
         ApiClient.subscribeResult(ApiClient.getProductService().brandDetail(brandId), new BrandSelectAction(this),
               Throwable::printStackTrace);
      } else {
         bindBrand(brand);
      }
      adapter.clickListener = new BrandItemClickListener(this);
      // The column count 2 here must match the span count returned by createLayoutManager.
      mRecycler.addItemDecoration(new GridSpacingDecoration(2, ViewInflater.dpToPx(this, 15.0)));
      setBackListener();
      mContainer.setOnClickListener(new BrandDialogClickListener(this));
   }

   @NonNull @Override public final RecyclerView.LayoutManager createLayoutManager() {
      return new GridLayoutManager(this, 2);
   }

   final void bindBrand(Prodcut.BrandBean brand) {
      String imageUrl;
      // An empty or null logo URL hides the image view instead of showing the placeholder.
      if (!TextUtils.isEmpty(imageUrl = brand.logoImage)) {
         ImageLoader.loadWithPlaceholderRes(mLogo, imageUrl, R.drawable.shape_empt);
      } else {
         mLogo.setVisibility(View.GONE);
      }
      mName.setText(brand.name);
      mDes.setText(brand.text);
   }

   @Override public final void loadMore() {
      // currentPage is pre-incremented, so the request is for the next page. Example: on page 1,
      // page 2 is requested; if it fails, the error handler below rolls it back to 1 so the next
      // attempt asks for page 2 again.
      ApiClient.subscribeResult(ApiClient.getProductService().brandProducts(brandId, ++currentPage),
            page -> {
               totalPage = page.page.total;
               // totalPage is updated even when the page is empty; a null or empty list leaves the
               // current items unchanged.
               if (page.list != null && !page.list.isEmpty()) {
                  adapter.addItems(page.list);
               }
            }, e -> {
         handleError(e);
         currentPage--;
      });
   }



   @Override public final void onRefresh() {
      // Requests currentPage without incrementing it, then overwrites currentPage and totalPage
      // with the values the server reports; setItems replaces rather than appends.
      ApiClient.subscribeResultWithStart(ApiClient.getProductService().brandProducts(brandId, currentPage),
            page -> {
               hideLoading();
               PageBean pageBean = page.page;
               totalPage = pageBean.total;
               currentPage = pageBean.current;
               List<Prodcut> list = page.list;
               adapter.setItems(list);
            }, e -> {
               adapter.showErrorView(false);
               handleError(e);
            }, new BrandRefreshAction(this));
   }

   @Override protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // This local shadows the field; the field is only replaced below once the id is known to
      // differ.
      Prodcut.BrandBean brand = intent.getParcelableExtra(HomeConstants.productBrandKey);
      if (brand == null) {
         brandId = intent.getIntExtra(HomeConstants.productBrandIdKey, -1);
         if (brandId == -1) {
            finish();
            return;
         }
         // Details and product list are requested in parallel; refresh does not wait for the brand
         // detail.
         ApiClient.subscribeResult(ApiClient.getProductService().brandDetail(brandId), new NewIntentBrandSelectAction(this),
               Throwable::printStackTrace);
         refresh();
      } else {
         int id = brand.id;
         // An intent for the brand already shown does nothing, which avoids a needless reload.
         if (id != brandId) {
            brandId = id;
            this.brand = brand;
            bindBrand(brand);
            refresh();
         }
      }
   }

}
