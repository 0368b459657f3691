/*
 * Row holder that shows a horizontally scrolling list of suggested POIs. bindData takes the POI
 * list from a HomeInfo.Item and, on the first bind only, attaches a horizontal layout manager and
 * a SuggestPoisAdapter whose clicks go to SuggestPoiClickListener. The nested adapter inflates one
 * SuggestPoiItemHolder per POI and binds each holder to the list entry at its position.
 */
package com.elvetec.yier.view.home.suggest;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;

import java.util.List;

public final class SuggestPoisHolder extends BindableViewHolder {

    public static final class SuggestPoisAdapter extends LoadMoreRecyclerAdapter<AlbumsPoi> {
        public SuggestPoisAdapter(List<? extends AlbumsPoi> items) {
            // The list is passed to setItems as given, with no copy made in this constructor.
            setItems((List) items);
        }

        @Override
        public final BindableViewHolder<AlbumsPoi> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Explicit guard: a null parent fails here, before any inflation happens.
            if (parent == null) {
                throw new NullPointerException();
            }
            View itemView = ViewInflater.inflate(R.layout.holder_home_suggest_pois_items, parent);
            return (BindableViewHolder) new SuggestPoiItemHolder(itemView);
        }

        @Override
        public final void bindItem(BindableViewHolder<AlbumsPoi> holder, int position) {
            // A null holder is skipped and nothing is bound for that position.
            if (holder != null) {
                holder.bindData(this.list.get(position));
            }
        }
    }

    @Override
    public final void bindData(Object data) {
        List<AlbumsPoi> pois;
        HomeInfo.Item item = (HomeInfo.Item) data;
        View itemView = this.itemView;
        RecyclerView mRvPois = (RecyclerView) itemView.findViewById(R.id.rv_pois);
        if (item != null) {
            pois = item.pois;
        } else {
            pois = null;
        }
        // A null item or a null POI list leaves the RecyclerView untouched.
        if (pois != null) {
            // The adapter is created only when none is attached. A recycled holder bound to a
            // different item keeps showing the first POI list it received.
            if (mRvPois.getAdapter() == null) {
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
                mRvPois.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                SuggestPoisAdapter suggestPoisAdapter = new SuggestPoisAdapter(pois);
                suggestPoisAdapter.setOnItemClickListener(new SuggestPoiClickListener(this));
                mRvPois.setAdapter(suggestPoisAdapter);
            }
        }
    }

    public SuggestPoisHolder(View view) {
        super(view, (byte) 0);
    }
}
