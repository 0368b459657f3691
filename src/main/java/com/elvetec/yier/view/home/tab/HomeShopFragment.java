/*
 * Shows the shop tab of the home screen as a two-column grid built from one home products
 * response. onRefresh fetches the response, ItemsMapper turns it into a stream by calling
 * buildItems, and the collected list replaces the adapter's items. Each item carries a type code.
 * ItemAdapter uses that code to pick the holder and column span, and the click listener uses it to
 * open a product or topic screen.
 */
package com.elvetec.yier.view.home.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.home.mode.HomeProductResult;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.home.ItemSpacingDecoration;
import com.elvetec.yier.view.home.TitleDescHolder;
import com.elvetec.yier.view.home.brands.BrandListHolder;
import com.elvetec.yier.view.home.brands.CarouselHolder;
import com.elvetec.yier.view.home.brands.CategoryHolder;
import com.elvetec.yier.view.home.brands.EmptyHolder;
import com.elvetec.yier.view.home.brands.FlashShopHolder;
import com.elvetec.yier.view.home.brands.GoodsHolder;
import com.elvetec.yier.view.home.brands.TopicImageHolder;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.ItemListeners;
import com.elvetec.yier.view.recycler.LoadRecyclerView;
import com.elvetec.yier.view.widget.refresh.YERefreshView;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class HomeShopFragment extends TabFragment<HomeInfo.Item> {
  /**
   * Cleared in clearViewCache, which checks it for null.
   */
  private HashMap viewCache;

  /**
   * Rows are typed by HomeInfo.Item.type, so a new row kind needs a case in onCreateItemViewHolder
   * and in getSpanSize if it is not full width.
   */
  public final class ItemAdapter extends EmptyStateAdapter<HomeInfo.Item> {
    @Override
    public final int getItemType(int position) {
      return ((HomeInfo.Item) list.get(position)).type;
    }

    @Override
    public int getSpanSize(int position) {
      // In the two-column grid, type 2097158 items take one column so two sit side by side; every
      // other type takes both columns and fills a row alone.
      switch (getItemType(position)) {
        case 2097158:
          return 1;
        default:
          return 2;
      }
    }

    @Override
    public final BindableViewHolder<HomeInfo.Item> onCreateItemViewHolder(ViewGroup parent,
        int viewType) {
      View view;
      switch (viewType) {
        case 2097153:
          view = ViewInflater.inflate(R.layout.holder_home_flash_shop, parent);
          return new FlashShopHolder(view);
        case 2097154:
          view = ViewInflater.inflate(R.layout.holder_home_category_product, parent);
          return new CategoryHolder(view);
        case 2097155:
          view = ViewInflater.inflate(R.layout.holder_category_goods, parent);
          return new CarouselHolder(view);
        case 2097156:
          view = ViewInflater.inflate(R.layout.holder_home_brands, parent);
          return new BrandListHolder(view);
        case 1048583:
          view = ViewInflater.inflate(R.layout.holder_home_title, parent);
          return new TitleDescHolder(view);
        case 2097158:
          view = ViewInflater.inflate(R.layout.holder_product_list_item, parent);
          return new GoodsHolder(view);
        case 2097157:
          view = ViewInflater.inflate(R.layout.holder_home_product_topic, parent);
          return new TopicImageHolder(view);
        case 2097159:
          view = ViewInflater.inflate(R.layout.holder_home_product_divider, parent);
          return new EmptyHolder(view);
        // Unknown types get a bare View with a no-op bind, so they show nothing instead of
        // failing.
        default:
          final Context context = HomeShopFragment.this.getContext();
          return new BindableViewHolder<HomeInfo.Item>(new View(context)) {

            @Override
            public void bindData(HomeInfo.Item item) {
            }
          };
      }
    }
  }

  /**
   * Emits rows in a fixed order: flash products with their title, categories, carousels, brand
   * title and list, topic title with one row per topic and a divider after the last, then product
   * title with one row per product. A section is skipped when its list is empty, and every list
   * must be non-null. It never calls onCompleted, which is left to the caller. For example, with
   * only two topics and three products the output is topic title, two topics, divider, product
   * title, three products: nine rows.
   */
  public static final void buildItems(HomeProductResult it, Subscriber<? super HomeInfo.Item> e) {

    if (it.recommendedProducts.isEmpty() == false) {
      e.onNext(new HomeInfo.Item("示例快闪单品", ""));
      HomeInfo.Item flashShop = new HomeInfo.Item(2097153);
      flashShop.products = it.recommendedProducts;
      e.onNext(flashShop);
    }
    if (it.productCatalogs.isEmpty() == false) {
      HomeInfo.Item categoryItem = new HomeInfo.Item(2097154);
      categoryItem.categories = it.productCatalogs;
      e.onNext(categoryItem);
    }
    if (it.carousels.isEmpty() == false) {
      HomeInfo.Item carouselItem = new HomeInfo.Item(2097155);
      carouselItem.carousels = it.carousels;
      e.onNext(carouselItem);
    }
    if (it.brands.isEmpty() == false) {
      // The title item carries the same brand list as the row emitted after it.
      HomeInfo.Item brandTitle = new HomeInfo.Item("示例精选品牌", "全部品牌", 4354);
      brandTitle.brands = it.brands;
      e.onNext(brandTitle);
      HomeInfo.Item brandItem = new HomeInfo.Item(2097156);
      brandItem.brands = it.brands;
      e.onNext(brandItem);
    }
    if (it.productTopics.isEmpty() == false) {
      HomeInfo.Item topicTitle = new HomeInfo.Item("专题推荐", "全部专题", 4355);
      e.onNext(topicTitle);
      for (int index = 0, size = it.productTopics.size(); index < size; index++) {
        HomeInfo.Item topicItem = new HomeInfo.Item(2097157);
        topicItem.topic = it.productTopics.get(index);
        e.onNext(topicItem);
        // True only on the last pass, so exactly one divider follows the topic rows.
        if (index == it.productTopics.size() - 1) {
          HomeInfo.Item item = new HomeInfo.Item(2097159);
          e.onNext(item);
        }
      }
    }
    if (it.products.isEmpty() == false) {
      HomeInfo.Item productTitle = new HomeInfo.Item("热卖单品", "查看全部", 4356);
      // The product title carries the catalog list, not the products.
      productTitle.categories = it.productCatalogs;
      e.onNext(productTitle);
      for (Prodcut product : it.products) {
        HomeInfo.Item productItem = new HomeInfo.Item(2097158);
        productItem.product = product;
        e.onNext(productItem);
      }
    }
  }

  @Override
  public final void loadMore() {
  }

  @Override
  public final void onInitViews(Bundle savedInstanceState) {
    super.onInitViews(savedInstanceState);
    adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener<
        HomeInfo.Item>() {

      @Override
      public final void onItemClick(View view, int position, HomeInfo.Item item) {
        // Dispatches on the row's view type: product rows open product detail by id, topic rows
        // open the topic screen, and other rows ignore the click.
        switch (adapter.getItemViewType(position)) {
          case 2097158:
            Navigator.openProductDetailById(getContext(), item.product.getId(), false);
            break;
          case 2097157:
            Navigator.openTopicProductDetail(getContext(), item.topic.getId());
            break;
          default:
            break;

        }
      }
    });
  }

  @Override
  public final void onRefresh() {
    // flatMap turns the single response into a stream of rows. toList gathers them so that the
    // adapter is replaced once, with the whole list, on the main thread.
    ApiClient.handleResponse(ApiClient.getHomeService().homeProducts())
        .flatMap(new ItemsMapper(this))
        .toList()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<HomeInfo.Item>>() {
          @Override
          public void call(List<HomeInfo.Item> items) {
            // mRefresh is checked for null because the view may be gone when the response arrives.
            YERefreshView refreshView = mRefresh;
            if (refreshView != null) {
              refreshView.finishRefresh(true);
            }
            adapter.setItems(items);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // On failure the previous items stay in the adapter; only the refresh indicator is
            // stopped.
            handleError(throwable);
            YERefreshView refreshView = mRefresh;
            if (refreshView != null) {
              refreshView.finishRefresh(false);
            }
          }
        });
  }

  @Override
  public final RecyclerView.LayoutManager createLayoutManager() {
    // Two spans, matching the values 1 and 2 returned by getSpanSize.
    return new GridLayoutManager(getContext(), 2);
  }

  @Override
  public final EmptyStateAdapter<HomeInfo.Item> getRecyclerAdapter() {
    LoadRecyclerView recycler = mRecycler;
    // The spacing decoration is added only when the recycler already exists at this call.
    if (recycler != null) {
      recycler.addItemDecoration(new ItemSpacingDecoration());
    }
    return new ItemAdapter();
  }

  @Override
  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }
}
