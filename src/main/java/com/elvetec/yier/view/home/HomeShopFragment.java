/*
 * Paged shop (POI) list with three drop-down filters for city, category and sort order. A pick in
 * any filter updates fields through setCity, setCategory or setOrder, closes the menu and starts a
 * refresh; onRefresh and loadMore send those fields to the POI service through
 * UserPrefs.buildSearchParams. The chosen positions survive recreation through the saved-state
 * Bundle and are re-applied in onInitViews, after onPreCreate has restored them.
 */
package com.elvetec.yier.view.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.base.LoadMoreFragment;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.view.dropmenu.DropDownAdapter;
import com.elvetec.yier.view.dropmenu.DropDownMenu;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeShopFragment extends LoadMoreFragment<DetailPoi> {

    /**
     * Labels for the city drop-down, indexed in parallel with cityValues, so both arrays need the
     * same length.
     */
    private String[] cityTitles = {"", ""};

    private String[] cityValues = {"", ""};

    /**
     * Starts as the stored location city; setCity replaces it with cityValues[pos], and it is sent
     * with every search.
     */
    private String city = UserPrefs.getLocationCity();

    // 定位的行政区划
    private int cityPos;

    /**
     * Needs at least HomeConstants.names.length + 1 entries, because setCategory uses index
     * names.length as the no-category choice.
     */
    private String[] categoryTitles = {"", "", "", "", "", "", "", ""};

    /**
     * Category name sent to the service; null after the no-category entry is picked.
     */
    public String category;

    private int categoryPos;

    String keyword;

    private String[] orders = {"", "", "", ""};

    String sortKey;

    /**
     * Parallel to orders: index 0 leaves sortKey null, and index 1 also turns on ShopAdapter's
     * distance display.
     */
    private String[] sortKeys = {null, "distance", "releatedAt", "viewCount"};

    /**
     * Copied with longitude from UserPrefs in onPreCreate; both stay null when no location is
     * stored.
     */
    String latitude;

    String longitude;

    private int orderPos;

    @BindView(R.id.ddm_shop) DropDownMenu mDropMenu;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_new_home_shop;
    }

    @Override
    public final void onPreCreate(@Nullable Bundle state) {
        super.onPreCreate(state);

        category = getArguments().getString("category");

        // Preselects the second city entry when the stored city equals its value; otherwise
        // cityPos stays 0.
        if (TextUtils.equals(city, cityValues[1])) {
            cityPos = 1;
        }
        if (UserPrefs.getLocation() != null) {
            latitude = UserPrefs.getLocation().latitude;
            longitude = UserPrefs.getLocation().longitude;
        }
        // Applied after the defaults so a recreated fragment keeps the user's last picks instead
        // of the launch arguments.
        if (state != null) {
            category = state.getString("category");
            categoryPos = state.getInt("CURRENT_CATEGORY_POS");
            cityPos = state.getInt("CURRENT_CITY_POS");
            orderPos = state.getInt("CURRENT_ORDER_POS");
        }
    }

    @Override
    public final void onInitViews(@Nullable Bundle state) {
        super.onInitViews(state);

        // Views and titles are added in the same order, city, category, sort, which fixes the tab
        // indexes 0, 1 and 2 used by setTabTextAt.
        List<View> views = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        ListView view;

        ///////////////////////////////////////////// 初始化城镇下拉       //////////////////////////////////////////
        view = new ListView(getContext());
        view.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        view.setDividerHeight(0);
        DropDownAdapter adapter1 = new DropDownAdapter(getContext(), Arrays.asList(cityTitles));
        view.setOnItemClickListener(new ShopMenuFirstClickListener(this, adapter1));
        view.setAdapter(adapter1);
        titles.add(cityTitles[0]);
        views.add(view);

        ///////////////////////////////////////////// 初始化分类下拉       //////////////////////////////////////////
        view = new ListView(getContext());
        view.setDividerHeight(0);
        DropDownAdapter adapter2 = new DropDownAdapter(getContext(), Arrays.asList(categoryTitles));
        view.setOnItemClickListener(new ShopMenuSecondClickListener(this, adapter2));
        titles.add(categoryTitles[0]);
        view.setAdapter(adapter2);
        views.add(view);

        ///////////////////////////////////////////// 初始化排序方式下拉       ////////////////////////////////////////
        view = new ListView(getContext());
        view.setDividerHeight(0);
        DropDownAdapter adapter3 = new DropDownAdapter(getContext(), Arrays.asList(orders));
        view.setOnItemClickListener(new ShopMenuThirdClickListener(this, adapter3));
        titles.add(orders[0]);
        view.setAdapter(adapter3);
        views.add(view);

        mDropMenu.setTabsAndPopupViews(titles, views);


        // Example: a category at index 3 of HomeConstants.names selects row 3, and an unknown
        // non-empty category selects index names.length, the no-category row; an empty category
        // skips setCategory entirely.
        if (!TextUtils.isEmpty(category)) {
            List<String> list = Arrays.asList(HomeConstants.names);
            if (list.contains(category)) {
                setCategory(adapter2, list.indexOf(category));
            } else {
                setCategory(adapter2, list.size());
            }
        }
        setCity(adapter1, cityPos);
        setOrder(adapter3, orderPos);

        adapter.clickListener = new ShopPoiClickListener(this);

        if (mRefresh != null) {
            mRefresh.setAutoRefresh(true);
        }

    }

    // 定位的行政区划item点击事件
    final void onCityPicked(DropDownAdapter adapter, int pos) {
        setCity(adapter, pos);
        mDropMenu.closeMenu();
        if (mRefresh != null) {
            mRefresh.setAutoRefresh(true);
        }
    }

    final void onCategoryPicked(DropDownAdapter adapter, int pos) {
        setCategory(adapter, pos);
        mDropMenu.closeMenu();
        if (mRefresh != null) {
            mRefresh.setAutoRefresh(true);
        }
    }

    final void onOrderPicked(DropDownAdapter adapter, int pos) {
        setOrder(adapter, pos);
        mDropMenu.closeMenu();
        if (mRefresh != null) {
            mRefresh.setAutoRefresh(true);
        }
    }

    /**
     * pos indexes both sortKeys and orders, and tab 2 shows the label; showDistance is static, so
     * it affects every ShopAdapter, not only this list.
     */
    private void setOrder(DropDownAdapter adapter, int pos) {
        orderPos = pos;
        sortKey = sortKeys[pos];
        ShopAdapter.showDistance = TextUtils.equals(sortKey, "distance");

        adapter.setSelectedPosition(pos);
        mDropMenu.setTabTextAt(orders[pos], 2);
    }

    private void setCity(DropDownAdapter adapter, int pos) {
        cityPos = pos;
        city = cityValues[pos];

        adapter.setSelectedPosition(pos);
        mDropMenu.setTabTextAt(cityTitles[pos], 0);
    }

    /**
     * pos equal to names.length means no category and sets category to null; a smaller pos picks
     * names[pos] and sets keyword to null, and a larger one throws ArrayIndexOutOfBoundsException.
     */
    private void setCategory(DropDownAdapter adapter, int pos) {
        categoryPos = pos;
        if (pos == HomeConstants.names.length) {
            category = null;
            keyword = "";
            mDropMenu.setTabTextAt(categoryTitles[pos], 1);
        } else {
            category = HomeConstants.names[pos];
            keyword = null;
            mDropMenu.setTabTextAt(categoryTitles[pos], 1);
        }

        adapter.setSelectedPosition(pos);
    }

    @Override
    public final EmptyStateAdapter<DetailPoi> getRecyclerAdapter() {
        return new ShopAdapter();
    }

    /**
     * currentPage is incremented before the request so it asks for the next page, and decremented
     * on error so a retry asks for the same page; on success the server's page numbers replace
     * both counters.
     */
    @Override
    public final void loadMore() {
        addSubscription(ApiClient.subscribeResult(
                ApiClient.getPoiService().poiList(UserPrefs.buildSearchParams(category, ++currentPage, longitude, latitude, city, keyword, sortKey)),
                list -> {
                    List<DetailPoi> list2 = list.list;
                    adapter.addItems(list2);
                    totalPage = list.page.total;
                    currentPage = list.page.current;
                },
                e -> {
                    ErrorHandler.handle(HomeShopFragment.this, e);
                    currentPage -= 1;
                }));
    }

    /**
     * Requests the page held in currentPage and replaces all items, then scrolls to the top; on
     * error both page counters reset to 1 and the adapter shows its error view.
     */
    @Override
    public final void onRefresh() {
        addSubscription(ApiClient.subscribeResult(
                ApiClient.getPoiService().poiList(UserPrefs.buildSearchParams(category, currentPage, longitude, latitude, city, keyword, sortKey)),
                list -> {
                    List<DetailPoi> list2 = list.list;
                    adapter.clearItems();
                    adapter.setItems(list2);
                    assert mRefresh != null;
                    mRefresh.finishRefresh(true);
                    totalPage = list.page.total;
                    currentPage = list.page.current;

                    mRecycler.scrollToPosition(0);
                },
                e -> {
                    ErrorHandler.handle(HomeShopFragment.this, e);
                    assert mRefresh != null;
                    mRefresh.finishRefresh(false);
                    adapter.showErrorView(true);
                    totalPage = 1;
                    currentPage = 1;
                }));
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("category", category);
        outState.putInt("CURRENT_CATEGORY_POS", categoryPos);
        outState.putInt("CURRENT_CITY_POS", cityPos);
        outState.putInt("CURRENT_ORDER_POS", orderPos);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe2(this);
    }

    public static HomeShopFragment newInstance(String category) {
        HomeShopFragment fragment = new HomeShopFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final boolean handleBackPressed() {
        // 如果下拉菜单正在显示
        if (mDropMenu.selectedIndex != -1) {
            mDropMenu.closeMenu();
            return true;
        }
        return super.handleBackPressed();
    }
}
