/*
 * Shows the user's wish-listed products in a RecyclerView, with an icon-and-hint empty view. When
 * the view is created, it builds the adapter, loads page 1 from the user service's wishProducts,
 * and sets the load-more, click and long-click listeners. It also subscribes to login events and
 * EmptyMarkerP events on RxBus. onDestroy drops those subscriptions. The adapter's list is saved
 * with the instance state, and when the fragment becomes visible with needsRefresh set, page 1 is
 * reloaded.
 */
package com.elvetec.yier.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.base.SupportFragment;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.EmptyMarkerP;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.FixedLinearLayoutManager;
import com.elvetec.yier.view.widget.ThemeTextView;

import java.util.ArrayList;

public class DrawerGoodsFragment extends SupportFragment {

    @BindView(R.id.rv_drawer)
    RecyclerView mRecycler;

    /**
     * refresh resets page to 1 before it requests data.
     */
    int page = 1;
    int totalPages;

    BulbAlertDialog alertDialog;

    DrawerGoodsAdapter adapter;

    /**
     * When true, the fragment becoming visible reloads page 1.
     */
    boolean needsRefresh;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_drawer_recycler_goods;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DrawerGoodsAdapter();
        mRecycler.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        adapter.attachTo(mRecycler);
        View emptyView = ViewInflater.inflate(R.layout.layout_collect_empt, mRecycler);
        TextView emptyHint = (TextView) emptyView.findViewById(R.id.tv_empty_hint);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_product_empty);
        emptyHint.setText("暂无收藏的好物");
        // The empty view is inflated against the recycler, given the product-empty icon and a
        // hint, and handed to the adapter.
        adapter.emptyView = emptyView;
        refresh();
        adapter.listener = new DrawerGoodsLoadMoreListener(this);
        adapter.clickListener = new DrawerGoodsItemClickListener(this);
        adapter.longClickListener = new GoodsLongClickListener(this);

        // Both subscriptions are keyed by this fragment, so the single unsubscribe2(this) call in
        // onDestroy removes both of them.
        RxBus.getInstance().subscribe2(this, LoginEvent.class, new GoodsRefreshAction(this), Throwable::printStackTrace);
        RxBus.getInstance().subscribe2(this, EmptyMarkerP.class, new GoodsReloadAction(this), Throwable::printStackTrace);
    }

    final void refresh() {
        page = 1;
        // Requests page 1 of wished products. GoodsPageLoadAction and GoodsEmptyStateAction are
        // passed in the same positions as the success and error actions in subscribeResult; the
        // last callback shows the default circle loading view.
        ApiClient.subscribeResultWithStart(
                ApiClient.getUserService().wishProducts(page),
                new GoodsPageLoadAction(this),
                new GoodsEmptyStateAction(this),
                this::showCircleLoadingDefault);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies the list into an ArrayList because putParcelableArrayList needs one; each Prodcut
        // must therefore be Parcelable.
        outState.putParcelableArrayList("LIST_DATA", new ArrayList<>(adapter.list));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe2(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing reloads unless needsRefresh is set and the fragment is becoming visible.
        if (needsRefresh && isVisibleToUser) {
            refresh();
        }
    }

    /**
     * Creates a DrawerGoodsHolder from the drawer goods item layout for every item view type and
     * binds the item at each position from the inherited list.
     */
    static final class DrawerGoodsAdapter extends EmptyStateAdapter<Prodcut> {

        @Override
        public final BindableViewHolder<Prodcut> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new DrawerGoodsHolder(ViewInflater.inflate(R.layout.holder_drawer_goods_item, parent));
        }

        @Override
        public final void bindItem(BindableViewHolder<Prodcut> holder, int position) {
            holder.bindData(list.get(position));
        }
    }

    /**
     * The tv_d_name, tv_d_label and tv_name_2 views may be absent from the item layout, so those
     * fields can be null during bindData.
     */
    static class DrawerGoodsHolder extends BindableViewHolder<Prodcut> {

        @BindView(R.id.tv_name)
        TextView mName;
        @Nullable
        @BindView(R.id.tv_d_name)
        TextView mDName;
        @Nullable
        @BindView(R.id.tv_d_label)
        ThemeTextView mDLabel;
        @Nullable
        @BindView(R.id.tv_name_2)
        TextView mName2;
        @BindView(R.id.tv_d_price)
        TextView mDPrice;
        @BindView(R.id.tv_price)
        TextView mPrice;
        @BindView(R.id.iv)
        ImageView mIv;
        @BindView(R.id.tv_des)
        TextView mDes;

        public DrawerGoodsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bindData(Prodcut item) {
            Prodcut prodcut = item;
            // A null item leaves the recycled row showing whatever an earlier bind put there.
            if (prodcut != null) {
                String name = prodcut.name;
                // The name is split between mName and the optional mName2 by showOverflowText.
                ViewTextHelper.showOverflowText(mName, mName2, name);
                mDes.setText(prodcut.brief);
                // The image address is the cover image followed by HomeConstants.imageSuffix240.
                ImageLoader.loadWithResources(mIv, prodcut.coverImage + HomeConstants.imageSuffix240, R.drawable.shape_empt);
                // mDName and mDLabel are passed as they are, even when null because the layout
                // lacks them.
                PriceViewBinder.bindProductPrice(mDName, mDLabel, mDPrice, mPrice, prodcut);
            }
        }
    }
}
