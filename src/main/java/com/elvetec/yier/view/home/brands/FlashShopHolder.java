/*
 * Binds a home-page item's product list into a horizontal RecyclerView of products. bindData wraps
 * the products in a FlashShopAdapter, which creates a ProductHolder for each row. It also attaches
 * a FlashShopItemClickListener, which opens the tapped product's detail screen.
 */
package com.elvetec.yier.view.home.brands;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.ItemListeners;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;

import java.util.List;

@Metadata
public final class FlashShopHolder extends BindableViewHolder {
  public FlashShopHolder(View view) {
    super(view, false);
    Intrinsics.checkParameterIsNotNull(view, "view");
  }

  @Override
  public final void bindData(Object data) {
    HomeInfo.Item item = (HomeInfo.Item) data;
    // A null item gives a null product list, and bindData then returns below.
    List<Prodcut> products = item != null ? item.products : null;
    View itemView = this.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
    RecyclerView mRecycer = (RecyclerView) itemView.findViewById(R.id.rv_flash_shop);
    // Without products the RecyclerView keeps whatever adapter it already had.
    if (products == null) {
      return;
    }
    Intrinsics.checkExpressionValueIsNotNull(mRecycer, "mRecycer");
    // The layout manager is set only once per view; the adapter is replaced on every bind.
    if (mRecycer.getLayoutManager() == null) {
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
      mRecycer.setLayoutManager(layoutManager);
    }
    FlashShopAdapter adapter = new FlashShopAdapter(products);
    // The listener holds this holder so that it reads the holder's Context when a row is tapped.
    adapter.setOnItemClickListener((ItemListeners.OnItemClickListener) new FlashShopItemClickListener(this));
    mRecycer.setAdapter(adapter);
  }

  @Metadata
  public final class FlashShopAdapter extends LoadMoreRecyclerAdapter<Prodcut> {

    public FlashShopAdapter(List<? extends Prodcut> items) {
      // A null list throws here; otherwise the list goes to setItems unchanged.
      Intrinsics.checkParameterIsNotNull(items, "t");
      setItems((List) items);
    }

    @Override
    public BindableViewHolder<Prodcut> onCreateItemViewHolder(ViewGroup parent, int viewType) {
      // A null parent throws here, before inflation.
      if (parent == null) {
        Intrinsics.throwNpe();
      }
      // Rows use the flash-shop item layout and are bound by ProductHolder, which fills the image,
      // name and reason views.
      View view = ViewInflater.inflate(R.layout.holder_home_flash_shop_items, parent);
      Intrinsics.checkExpressionValueIsNotNull(view, "UIUtils.inflate(R.layout…ash_shop_items, parent!!)");
      return new ProductHolder(view);
    }

  }
}
