/*
 * Shows the home screen as a two-column list built from one home-data request. Pulling the header
 * runs onRefresh, which fetches the data on an IO thread and flattens it into HomeInfo items; on
 * completion, showLoadedData puts mItems into HomeAdapter. After a fade, it either loads
 * advertisements or, on the first home visit, lays a guide over the activity. advanceGuide and
 * handleBackPressed share the count and guideFlipper fields to step through and close that guide.
 * The page number and adapter list survive recreation through the saved-instance bundle.
 */
package com.elvetec.yier.view.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.Carousel;
import com.elvetec.yier.api.home.mode.HomeAds;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.mode.LocationInfo;
import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.base.SupportFragment;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.event.HomeRefreshEvent;
import com.elvetec.yier.event.IndexedLabelEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.LoadRecyclerView;
import com.elvetec.yier.view.recycler.Refreshable;
import com.elvetec.yier.view.widget.refresh.RefreshListener;
import com.elvetec.yier.view.widget.refresh.YERefreshView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页Topic列表
 */

public class HomeTopicFragment extends SupportFragment implements Refreshable {
    private HomeAdapter adapter;
    /**
     * Holds the two-column GridLayoutManager built in onViewCreated, which is a
     * LinearLayoutManager subclass.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created once in onCreate and only when still null.
     */
    private RxPermissions permissions;

    /**
     * 首页引导页
     */
    private ViewFlipper guideFlipper;
    /**
     * Guide step counter. It is reset to 0 before the guide is shown and raised by one in each
     * advanceGuide call; reaching 3 removes the guide.
     */
    private int count = 0;
    @BindView(R.id.topic_recycler)
    LoadRecyclerView mTopRecyclerView;
    @BindView(R.id.header_view)
    YERefreshView mHeaderView;

    /**
     * Starts at 1 and is only written to and read from the saved-instance bundle in this class.
     */
    private int currentPage = 1;
    /**
     * Buffer that showLoadedData hands to the adapter. It is created on the first refresh and
     * emptied at the start of each later refresh, so it stays the same list object.
     */
    ArrayList<HomeInfo.Item> mItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refresh events posted on RxBus are handled by a FragmentRefreshAction bound to this
        // fragment; errors are only printed.
        RxBus.getInstance().subscribe2(getContext(), HomeRefreshEvent.class, new FragmentRefreshAction(this), Throwable::printStackTrace);

        if (permissions == null) {
            permissions = new RxPermissions(getActivity());
        }

        //定位权限检测及请求
        Observable.create(subscriber -> {
            subscriber.onStart();
            LocationInfo locationInfo = UserPrefs.getLocation();
            if (locationInfo == null) {
                subscriber.onCompleted();
            } else {
                subscriber.onNext(locationInfo);
                subscriber.onCompleted();
            }
        });

        // Asks for fine and coarse location. Each permission result goes through
        // LocationObservableMapper, and whatever that emits is handed to LocationLogAction.
        permissions.request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .flatMap(new LocationObservableMapper(HomeTopicFragment.this))
                .subscribe(new LocationLogAction(HomeTopicFragment.this), Throwable::printStackTrace);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home_topic;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two columns, scrolling vertically.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new HomeAdapter();
        mTopRecyclerView.setLayoutManager(layoutManager);
        adapter.attachTo(mTopRecyclerView);
        mTopRecyclerView.addItemDecoration(new HomeItemDecoration());

        // A fresh start turns on the header's auto refresh. A recreated fragment instead restores
        // the page and list stored by onSaveInstanceState under the same keys.
        if (savedInstanceState == null) {
            mHeaderView.setAutoRefresh(true);
        } else {
            currentPage = savedInstanceState.getInt("CURRENT_PAGE");
            adapter.setItems(savedInstanceState.getParcelableArrayList("LIST_DATA"));
        }

        mHeaderView.setOnRefreshListener(new RefreshListener() {
            @Override
            public final void onRefresh() {
                // Emptied before the request so rows from the previous refresh do not remain.
                if (mItems == null) {
                    mItems = new ArrayList<>();
                } else {
                    mItems.clear();
                }
                addSubscription(ApiClient.handleResponse(
                        ApiClient.getHomeService().homePois())
                        .map(result -> {
                            ArrayList<HomeInfo.Item> list = new ArrayList<>();
                            List<Carousel> carousels = result.carousels;
                            List<AlbumsPoi> pois = result.pois;
                            List<AlbumsPoi> recommends = result.recommendedPois;

                            // Removes from the hot list any poi already promoted by a carousel. A
                            // carousel url ending in pois/42 yields poiId "42", which removes
                            // every poi whose id prints as 42. Errors inside this pass are only
                            // printed.
                            Observable.from(carousels).filter(carousel -> carousel.url.contains("pois")).subscribe(carousel -> {
                                Iterator<AlbumsPoi> iterator = pois.iterator();
                                String poiId = carousel.url.substring(carousel.url.lastIndexOf("/") + 1);
                                while (iterator.hasNext()) {
                                    if (TextUtils.equals(String.valueOf(iterator.next().id), poiId)) {
                                        iterator.remove();
                                    }
                                }
                            }, Throwable::printStackTrace);

                            // Fixed head of the list, in order: the carousel item, a section
                            // header, a second item, another header, then the item carrying the
                            // recommended pois.
                            HomeInfo.Item item = new HomeInfo.Item(1048582);
                            item.carousels = carousels;

                            list.add(item);
                            list.add(new HomeInfo.Item("空间分类", ""));
                            list.add(new HomeInfo.Item(1048584));
                            list.add(new HomeInfo.Item("精选推荐", ""));

                            HomeInfo.Item item1 = new HomeInfo.Item(1048608);
                            item1.pois = recommends;
                            list.add(item1);

                            // The first pass (i == 0) adds the hot-spaces header and, only if ads
                            // are non-empty, an ads item. Each poi then becomes one row, and the
                            // last one is marked selected. With 3 pois and ads the list is 5 + 1 +
                            // 1 + 3 = 10 items; with no pois it is just the 5 fixed items.
                            int size = pois.size();
                            for (int i = 0; i < size; i++) {
                                if (i == 0) {
                                    list.add(new HomeInfo.Item("热门空间", "查看全部", 4353));
                                    List<HomeAds> ads = result.ads;
                                    if (ads != null && !ads.isEmpty()) {
                                        HomeInfo.Item item2 = new HomeInfo.Item(1048601);
                                        item2.ads = ads;
                                        list.add(item2);
                                    }
                                }
                                HomeInfo.Item item2 = new HomeInfo.Item(1048578);
                                if (i == size - 1) {
                                    item2.selected = true;
                                }
                                item2.poi = pois.get(i);
                                list.add(item2);
                            }
                            return list;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread(), true)
                        .subscribe(new AddItemsAction(HomeTopicFragment.this),
                                new LoadErrorAction(HomeTopicFragment.this),
                                () -> {
                                    // The completion callback only, so showLoadedData is not run
                                    // when the load fails.
                                    showLoadedData();
                                }));
            }

            @Override
            public final void onLoadMore() {
                // Load-more only logs; no further pages are requested.
                Log.e(TAG, "onLoadMore: loadmore...");
            }
        });

        adapter.listener = this;
        adapter.clickListener = new HomeItemClickListener(this);
    }

    /**
     * Stops the refresh indicator and replaces the adapter contents with mItems. A fade over the
     * recycler then runs the advertisement or guide step from its end callback.
     */
    final void showLoadedData() {
        UserPrefs.markFirstLaunchDone();
        mHeaderView.setRefreshing(false);
        adapter.clearItems();
        adapter.setItems(mItems);
        Fade fade = new Fade();
        fade.addListener(new Transition.TransitionListener() {
            @Override
            public final void onTransitionStart(Transition transition) {
            }

            @Override
            public final void onTransitionEnd(Transition transition) {
                // With 3 or fewer items, neither advertisements nor the guide are shown.
                if (mItems.size() > 3) {
                    // If the first-visit flag is off, advertisements load; otherwise the guide
                    // overlay is built.
                    if (!UserPrefs.isHomeFirst()) {
                        loadAdvertisement();
                    } else {
                        // Reset so that the advanceGuide call below moves the counter to 1.
                        count = 0;
                        // The guide is inflated into the activity's parent_container, so it covers
                        // more than this fragment's views.
                        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(R.id.parent_container);
                        View guideView = ViewInflater.inflate(R.layout.layout_home_guide, decorView);
                        guideFlipper = guideView.findViewById(R.id.vs_home);
                        guideFlipper.setAutoStart(false);

                        ImageView iv = guideView.findViewById(R.id.iv_guide_avatar);
                        LinearLayout container = guideView.findViewById(R.id.ll_container);
                        LinearLayout textContainer = guideView.findViewById(R.id.ll_text);
                        View hint = guideView.findViewById(R.id.tv_hint);

                        // Uses the stored user's avatar, or the launcher icon when no user is
                        // stored.
                        User user = UserPrefs.getUserInfo();
                        if (user != null) {
                            ImageLoader.loadImage(iv, user.avatar);
                        } else {
                            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                        }

                        // Taps on the flipper go to ToggleViewsClick; handleBackPressed routes
                        // back presses to the same listener.
                        guideFlipper.setOnClickListener(new ToggleViewsClick(HomeTopicFragment.this, decorView, guideView, container, textContainer, hint));

                        decorView.addView(guideView);
                        guideView.bringToFront();
                        // First step: count becomes 1 and the flipper moves to its next child.
                        advanceGuide(decorView, guideView);

                        // 更新检测
                        Beta.init(getContext(), false);
                    }
                }
            }

            @Override
            public final void onTransitionCancel(Transition transition) {

            }

            @Override
            public final void onTransitionPause(Transition transition) {

            }

            @Override
            public final void onTransitionResume(Transition transition) {

            }
        });
        // Starts the fade on the recycler's next layout change, which is the item swap above.
        TransitionManager.beginDelayedTransition(mTopRecyclerView, fade);
    }

    /**
     * 加载广告资源 {@link AdvertiseAction}
     */
    final void loadAdvertisement() {
        // Delivers the advertisement result to AdvertiseAction and only prints errors.
        // addSubscription ties the request to this fragment.
        addSubscription(ApiClient.subscribeResult(ApiClient.getHomeService().advertisement(),
                new AdvertiseAction(HomeTopicFragment.this),
                Throwable::printStackTrace));
    }

    @Override
    public final void refresh() {
    }

    /**
     * ======================================Save Instance==========================================
     */

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onViewCreated. The adapter list is copied
        // into a new ArrayList for the bundle.
        outState.putInt("CURRENT_PAGE", currentPage);
        outState.putParcelableArrayList("LIST_DATA", new ArrayList<>(adapter.list));
        super.onSaveInstanceState(outState);
    }

    /**
     * ====================================StepGuide================================================
     */

    final void advanceGuide(ViewGroup decorView, View guideView) {
        // Starting from 0 when the guide appears, calls move the counter to 1 and 2 with showNext.
        // The third call reaches 3, removes the overlay and clears the first-visit flag read by
        // showLoadedData.
        count++;
        if (count < 3) {
            guideFlipper.showNext();
        } else {
            decorView.removeView(guideView);
            guideFlipper = null;
            UserPrefs.clearHomeFirst();
        }
    }

    /**
     * ========================重写返回键事件===============================
     * 引导页显示时，返回键切换引导页
     */

    @Override
    public final boolean handleBackPressed() {
        // While the guide is present, back acts as a tap on the flipper and is reported as
        // handled; otherwise the default handling applies.
        boolean processed = false;
        if (guideFlipper != null) {
            guideFlipper.performClick();
            processed = true;
        } else {
            processed = super.handleBackPressed();
        }
        return processed;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts an IndexedLabelEvent with 2 on pause (4 on resume), tagged with the context's
        // string form.
        RxBus.getInstance().post(new IndexedLabelEvent(2, HomeTopicFragment.this.getContext().toString()));
    }

    @Override
    public void onResume() {
        super.onResume();
        RxBus.getInstance().post(new IndexedLabelEvent(4, HomeTopicFragment.this.getContext().toString()));
    }
}
