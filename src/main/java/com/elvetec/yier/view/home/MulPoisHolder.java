/*
 * Shows a horizontal list of POI content entries inside one row of an outer list. The constructor
 * binds the RecyclerView and gives it a horizontal LinearLayoutManager and a PoisAdapter. bindData
 * then hands the adapter every content entry after the first and sets its click listener. The
 * adapter turns each entry into a MulPoiSingleHolder inflated from holder_detail_pois_item.
 */
package com.elvetec.yier.view.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.ContentBean;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;

import java.util.List;

public class MulPoisHolder extends BindableViewHolder {
    @BindView(R.id.rv)
    RecyclerView mRv;
    DetailPoi detailPoi;
    private final PoisAdapter adapter;

    public MulPoisHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(manager);
        adapter = new PoisAdapter();
        mRv.setAdapter(adapter);
    }

    @Override
    public final void bindData(Object data) {
        DetailItem detailItem = (DetailItem) data;
        // Binding happens once per holder: after detailPoi is set, later calls return early and
        // keep the first item's entries even when data differs.
        if (detailPoi != null) {
            return;
        }
        detailPoi = detailItem.poi;
        List<ContentBean> datas = detailPoi.contentList;
        // The first content entry is left out; contentList must hold at least one entry, since
        // subList(1, size) needs 1 <= size.
        adapter.setItems(datas.subList(1, datas.size()));
        adapter.clickListener = new MulPoisItemClick(this);
    }

    static final class PoisAdapter extends LoadMoreRecyclerAdapter<ContentBean> {
        @Override
        public final BindableViewHolder<ContentBean> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new MulPoiSingleHolder<>(ViewInflater.inflate(R.layout.holder_detail_pois_item, parent));
        }

        @Override
        public final void bindItem(BindableViewHolder<ContentBean> holder, int position) {
            holder.bindData(list.get(position));
        }
    }
}
