/*
 * Shows point-of-interest search results as a vertical list inside the search pager. onRefresh
 * requests page currentPage of type "POI" for searchKey with a loading indicator. A non-empty list
 * replaces the items and records the total page count, while an empty one falls back to
 * onKeyChanged. loadMore asks for the next page and appends it, undoing the page step on error.
 * onKeyChanged lists hotSearch.pois behind a marker item, which PoiResultAdapter draws as the
 * no-result row.
 */
package com.elvetec.yier.view.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchPois extends BaseSearchFragment<DetailPoi> {


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_search_result_no_padding;
    }


    @Override
    public final EmptyStateAdapter<DetailPoi> getRecyclerAdapter() {
        return new PoiResultAdapter();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Row clicks on this fragment's adapter go to a PoiItemClickListener bound to the
        // fragment.
        adapter.clickListener = new PoiItemClickListener(this);
    }


    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }


    @Override
    public final void loadMore() {
        // The page number is increased before the call: page 1 requests page 2. On failure the
        // decrement restores page 1, so the next loadMore asks for the same page again.
        ApiClient.subscribeResult(ApiClient.getPoiService().searchPois(searchKey, "POI", ++currentPage)
                , poi -> adapter.addItems(poi.list)
                , e -> {
                    currentPage--;
                    ErrorHandler.handle(this, e);
                });
    }


    @Override
    public final void onRefresh() {
        // Uses currentPage as it stands, without stepping it.
        ApiClient.subscribeResultWithStart(ApiClient.getPoiService().searchPois(searchKey, "POI", currentPage)
                , poi -> {
                    hideLoading();
                    // An empty result shows the no-result row plus hot-search places instead of a
                    // blank list.
                    if (poi.list.isEmpty()) {
                        onKeyChanged();
                    } else {
                        clearResults();
                        adapter.setItems(poi.list);
                        // Recorded only for non-empty results; an empty refresh leaves the
                        // previous total unchanged.
                        totalPage = poi.page.total;
                    }
                }
                , e -> ErrorHandler.handle(this, e)
                , this::showCircleLoadingDefault);
    }


    @Override
    public final void onKeyChanged() {
        // Built fresh each time; it is empty when no hot-search data has been stored.
        List<DetailPoi> pois = new ArrayList<>();
        if (hotSearch != null) {
            pois.addAll(hotSearch.pois);
        }

        DetailPoi poi = new DetailPoi();
        // The marker's id tells the adapter whether suggestions follow. With 3 hot places, the
        // marker gets -1 and the list holds 4 items, so the no-result container is shown. With
        // none, the marker gets -2 and is the only item, and its container is hidden.
        poi.id = pois.size() > 0 ? -1 : -2;
        pois.add(0, poi);

        adapter.clearItems();
        adapter.setItems(pois);
    }


    /**
     * Adds view type 600 for marker items; every other item uses the base type and a shop row.
     */
    static final class PoiResultAdapter extends EmptyStateAdapter<DetailPoi> {

        @Override
        public int getItemType(int position) {
            int id = list.get(position).id;
            // Placeholder items with id -1 or -2 are shown as the no-result row
            if (id == -1 || id == -2) {
                // Type 600 is reserved for the marker and matched again in onCreateItemViewHolder
                // and bindItem.
                return 600;
            }
            return super.getItemType(position);
        }

        @Override
        public BindableViewHolder<DetailPoi> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 600) {
                return new SearchEmptyHolder<>(ViewInflater.inflate(R.layout.holder_search_noresult, parent));
            }
            return new SearchPoiHolder(ViewInflater.inflate(R.layout.holder_search_shop, parent));
        }

        @Override
        public void bindItem(BindableViewHolder<DetailPoi> holder, int position) {
            DetailPoi poi = list.get(position);
            // The marker is never passed to bindData; only the visibility of its container changes
            // (shown for -1, hidden for -2). The instanceof check keeps the cast from failing if a
            // holder of another class arrives.
            if (getItemType(position) == 600 && holder instanceof BaseSearchFragment.SearchEmptyHolder) {
                ((SearchEmptyHolder) holder).mContainer.setVisibility(poi.id == -1 ? View.VISIBLE : View.GONE);
            } else {
                holder.bindData(poi);
            }
        }
    }


    static class SearchPoiHolder extends BindableViewHolder {

        @BindView(R.id.iv_shop)
        ImageView mShop;
        @BindView(R.id.tv_shop_title)
        TextView mTitle;
        @BindView(R.id.tv_shop_des)
        TextView mDes;
        @BindView(R.id.container_campain)
        ViewGroup mCampainContainer;
        @BindView(R.id.tv_campaign_des)
        TextView mCampaign;
        @BindView(R.id.normal_divider)
        View mDivider;

        @Override
        public void bindData(Object data) {
            DetailPoi poi = (DetailPoi) data;

            // The image URL is titleImage with HomeConstants.imageSuffix390 appended, and
            // R.drawable.shape_empt is passed as the loader's resource.
            ImageLoader.loadWithResources(mShop,
                    poi.titleImage + HomeConstants.imageSuffix390,
                    R.drawable.shape_empt);
            mTitle.setText(poi.name);
            mDes.setText(poi.brief);
            // The limit is set to 10 on every bind, before ViewTextHelper.limitLinesToHeight
            // processes mDes.
            mDes.setMaxLines(10);
            ViewTextHelper.limitLinesToHeight(mDes);

            ViewTextHelper.bindCampaign(poi.currentCampaign, mCampainContainer, mCampaign);

            // This must run after bindCampaign, because it reads the visibility that call leaves
            // on the campaign container: the divider shows only when no campaign is visible.
            if (mCampainContainer.getVisibility() != View.VISIBLE) {
                mDivider.setVisibility(View.VISIBLE);
            } else {
                mDivider.setVisibility(View.GONE);
            }

        }

        public SearchPoiHolder(View view) {
            super(view);
        }
    }

}
