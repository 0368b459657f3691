/*
 * Shows a shop's showcase products as a horizontal list inside one detail row. The constructor
 * binds the views and installs a horizontal LinearLayoutManager with a GoodsAdapter. bindData then
 * feeds that adapter the showcase of the DetailItem's shop and attaches a click listener tied to
 * this holder.
 */
package com.elvetec.yier.view.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;

public class PoiGoodsHolder extends BindableViewHolder {

    @BindView(R.id.rv_goods) RecyclerView mRvGoods;

    private final GoodsAdapter goodsAdapter;

    @Override
    public final void bindData(Object itemData) {
        DetailItem item = (DetailItem) itemData;
        ShopBean shop = item.shop;
        // With no shop, the inner adapter keeps the items and listener from its previous bind.
        if (shop != null) {
            goodsAdapter.setItems(shop.showcase);
            goodsAdapter.clickListener = new RecommendProductClickListener(this);
        }
    }

    public PoiGoodsHolder(View itemView) {
        super(itemView);
        // Binding must come first, since mRvGoods is used right below.
        ButterKnife.bind(this, itemView);

        LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvGoods.setLayoutManager(llm);

        goodsAdapter = new GoodsAdapter();
        mRvGoods.setAdapter(goodsAdapter);
    }

    //============ inner adapter ===============
    static final class GoodsAdapter extends LoadMoreRecyclerAdapter<Prodcut> {

        @Override
        public final BindableViewHolder<Prodcut> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Every product uses the same item layout and holder; viewType is not checked.
            return new GoodsVieHolder(ViewInflater.inflate(R.layout.holder_detail_poi_goods_item, parent));
        }

        @Override
        public final void bindItem(BindableViewHolder<Prodcut> viewHolder, int position) {
            viewHolder.bindData(list.get(position));
        }
    }
}
