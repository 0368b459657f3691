/*
 * Shows the user's wish-listed places as a pageable list in a drawer, with an empty-state view
 * when there are none. On view creation it builds the adapter, attaches it to the recycler and
 * requests page 1 from the user service's wishPois call. It then hooks up the click, long-click
 * and load-more listeners and subscribes to login and visibility events on the bus. Each row is
 * filled by a view holder from one AlbumsPoi. The bus subscriptions are keyed on this fragment and
 * released in onDestroy, and the current list is written to the saved state.
 */
package com.elvetec.yier.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.base.SupportFragment;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.VisibilityEvent;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.FixedLinearLayoutManager;
import com.elvetec.yier.view.recycler.LoadRecyclerView;

import java.util.ArrayList;

public class DrawerShopFragment extends SupportFragment {
    @BindView(R.id.rv_drawer) LoadRecyclerView mRecycler;

    DrawerShopAdapter adapter;
    int pendingCount;
    BulbAlertDialog dialog;
    /**
     * Gates the reload in setUserVisibleHint: becoming visible refetches the list only once this
     * is true.
     */
    boolean dataLoaded;
    /**
     * Page number sent to wishPois; loadFirstPage resets it to 1.
     */
    int page = 1;

    @Override public final int getLayoutId() {
        return R.layout.fragment_drawer_recycler;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new DrawerShopAdapter();
        // The load-more slot gets a plain empty View instead of an inflated layout.
        adapter.loadMoreView = new View(getContext());
        mRecycler.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        // The empty-state layout is inflated against the recycler, and its icon and hint text are
        // set before the adapter is attached, so it is ready for the first load's result.
        View emptyView = ViewInflater.inflate(R.layout.layout_collect_empt, mRecycler);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty_hint);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_empty);
        iv.setImageResource(R.drawable.ic_poi_empty);
        tv.setText("暂无收藏的空间");

        adapter.emptyView = emptyView;
        adapter.attachTo(mRecycler);
        loadFirstPage();

        adapter.clickListener = new ShopItemClickListener(this);
        adapter.listener = new ShopLoadMoreListener(this);
        adapter.longClickListener = new WishLongClickListener(this);

        // Both subscriptions are keyed on this fragment, which lets the single unsubscribe2(this)
        // in onDestroy drop them together; errors from either are only printed.
        RxBus.getInstance().subscribe2(this, LoginEvent.class, new ListRefreshCallback(this), Throwable::printStackTrace);
        RxBus.getInstance().subscribe2(this, VisibilityEvent.class, new ReloadCallback(this), Throwable::printStackTrace);
    }

    /**
     * Restarts paging at 1 and shows the default circular loader when the request starts; the
     * result goes to MorePoisCallback and any error to ErrorHandlingCallback.
     */
    final void loadFirstPage() {
        page = 1;
        ApiClient.subscribeResultWithStart(ApiClient.getUserService().wishPois(page),
                new MorePoisCallback(this), new ErrorHandlingCallback(this), this::showCircleLoadingDefault);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // The list is copied into a new ArrayList because putParcelableArrayList only accepts an
        // ArrayList.
        outState.putParcelableArrayList("LIST_DATA", new ArrayList<>(adapter.list));
        super.onSaveInstanceState(outState);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe2(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible after data has loaded, the fetch restarts from page
        // 1.
        if (dataLoaded && isVisibleToUser) loadFirstPage();
    }

    /**
     * Creates one DrawerShopViewHolder per row and binds it to the item at the same position in
     * list.
     */
    static final class DrawerShopAdapter extends EmptyStateAdapter<AlbumsPoi> {
        @Override public final BindableViewHolder<AlbumsPoi> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new DrawerShopViewHolder(ViewInflater.inflate(R.layout.holder_drawer_shop_item, parent));
        }

        @Override public final void bindItem(BindableViewHolder<AlbumsPoi> holder, int position) {
            holder.bindData(list.get(position));
        }
    }

    static class DrawerShopViewHolder extends BindableViewHolder {
        @BindView(R.id.tv_shop_title) TextView mName;
        @BindView(R.id.tv_shop_category) TextView mCategory;
        @BindView(R.id.tv_shop_address) TextView mAddress;
        @BindView(R.id.iv_shop) ImageView mIv;
        @BindView(R.id.tv_show_member) View mShowMember;
        @BindView(R.id.tv_campaign_des) TextView mCampaign;
        @BindView(R.id.container_campain) ViewGroup mCampainContainer;
        @BindView(R.id.normal_divider) View mDivider;

        public DrawerShopViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The object is cast to AlbumsPoi, so the adapter must hold only AlbumsPoi items.
         */
        @Override public final void bindData(@NonNull Object object) {
            AlbumsPoi poi = (AlbumsPoi) object;
            // The image URL is titleImage with the 240 size suffix appended, and shape_empt is
            // passed as the resource fallback.
            ImageLoader.loadWithResources(mIv, poi.titleImage + HomeConstants.imageSuffix240, R.drawable.shape_empt);
            mName.setText(poi.name);
            mAddress.setText(poi.address);

            ShopBean shop = poi.shop;
            // With hot categories, the category line shows and the address is held to one line;
            // otherwise the category is hidden and the address may take two lines. Both branches
            // set line count and visibility because a recycled holder can carry state from either
            // case.
            if (shop != null && !TextUtils.isEmpty(shop.hotCategories)) {
                mCategory.setVisibility(View.VISIBLE);
                mCategory.setText(shop.hotCategories);
                mAddress.setMaxLines(1);
                mAddress.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                mCategory.setVisibility(View.GONE);
                mAddress.setMaxLines(2);
                mAddress.setEllipsize(TextUtils.TruncateAt.END);
            }
            // A member value of 0 hides the member view; any other value, negative included, shows
            // it.
            mShowMember.setVisibility(poi.member == 0 ? View.GONE : View.VISIBLE);
            ViewTextHelper.bindCampaign(poi.currentCampaign, mCampainContainer, mCampaign);

            // This must run after bindCampaign, since it reads the visibility that call just set:
            // the divider shows only while the campaign container is not visible.
            if (mCampainContainer.getVisibility() != View.VISIBLE) mDivider.setVisibility(View.VISIBLE);
            else mDivider.setVisibility(View.GONE);
        }
    }
}
