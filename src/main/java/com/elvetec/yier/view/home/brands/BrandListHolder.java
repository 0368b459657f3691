/*
 * Binds a home-page item's brand list into a horizontal RecyclerView of brand logos. bindData
 * wraps the brands in a BrandAdapter, whose onCreateItemViewHolder creates a BrandLogoHolder for
 * each row. It also attaches a BrandItemClickListener, which reads this holder's Context when a
 * logo is tapped.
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
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;

import java.util.List;

@Metadata
public final class BrandListHolder extends BindableViewHolder {
  public BrandListHolder(View view) {
    super(view, false);
    Intrinsics.checkParameterIsNotNull(view, "view");
  }

  @Override
  public final void bindData(Object data) {
    HomeInfo.Item item = (HomeInfo.Item) data;
    List<Prodcut.BrandBean> brands = item != null ? item.brands : null;
    View itemView = this.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
    RecyclerView mRecycer =  (RecyclerView) itemView.findViewById(R.id.rv_brands);
    // A null item or a null brand list leaves the RecyclerView as it was.
    if (brands == null) {
      return;
    }
    Intrinsics.checkExpressionValueIsNotNull(mRecycer, "mRecycer");
    // Once an adapter is attached, later binds return here, so this view keeps the brand list from
    // its first bind.
    if (mRecycer.getAdapter() != null) {
      return;
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    mRecycer.setLayoutManager(layoutManager);
    BrandAdapter adapter = new BrandAdapter(brands);
    adapter.setOnItemClickListener(new BrandItemClickListener(this));
    mRecycer.setAdapter(adapter);
  }

  @Metadata
  public final class BrandAdapter extends LoadMoreRecyclerAdapter<Prodcut.BrandBean> {

    public BrandAdapter(List<? extends Prodcut.BrandBean> items) {
      // A null list throws here; otherwise the list goes to setItems as given.
      Intrinsics.checkParameterIsNotNull(items, "t");
      setItems((List)items);
    }

    @Override
    public BindableViewHolder<Prodcut.BrandBean> onCreateItemViewHolder(ViewGroup parent, int viewType) {
      // A null parent throws here, before anything is inflated.
      if (parent == null) {
        Intrinsics.throwNpe();
      }
      // Each row is inflated from the brand item layout into parent and wrapped in a
      // BrandLogoHolder.
      View view = ViewInflater.inflate(R.layout.holder_home_brands_items, parent);
      Intrinsics.checkExpressionValueIsNotNull(view, "UIUtils.inflate(R.layout…e_brands_items, parent!!)");
      return new BrandLogoHolder(view);
    }

  }
}
