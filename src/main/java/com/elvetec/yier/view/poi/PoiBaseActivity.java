/*
 * Provides the shared detail screen for a point of interest, whose data lives in detailPoi plus
 * the adapter's list. Subclasses implement loadData to fetch that data and then call
 * showPoiDetail, which reveals the title bar, wish icon and shop entry. onCreate reads the ids
 * from the intent and builds the recycler and adapter. It then restores detailPoi and the list
 * from saved state, or calls loadData when there is none. Wish state is kept in
 * detailPoi.isInWishes and kept in step with other screens through VisibilityEvent on RxBus. The
 * subscription is made in onCreate and dropped in onDestroy. Sharing uses a hidden overlay view
 * that is built lazily and reused by the share button.
 */
package com.elvetec.yier.view.poi;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.Campaign;
import com.elvetec.yier.api.poi.mode.ContentBean;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.poi.mode.PoiIdRequest;
import com.elvetec.yier.base.ShareActivity;
import com.elvetec.yier.event.IndexedLabelEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.VisibilityEvent;
import com.elvetec.yier.image.GlideScrollListener;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.view.home.PoiDetailAdapter;
import com.elvetec.yier.view.recycler.DetailSpacingDecoration;
import com.elvetec.yier.view.recycler.LoadRecyclerView;
import com.elvetec.yier.view.widget.refresh.PowerRefreshLayout;
import com.elvetec.yier.view.zxing.QrCodeEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * getLayoutId is final, so every subclass uses the same layout and the bound views below.
 */
public abstract class PoiBaseActivity extends ShareActivity {
    /**
     * Comes from the POI_ID extra, and is null if the intent lacks it.
     */
    public String poiId;
    /**
     * Null until a subclass loads it or it is restored from the bundle. Most actions here do
     * nothing while it is null.
     */
    public DetailPoi detailPoi;

    @BindDimen(R.dimen.padding_10)
    int padding10;
    @BindView(R.id.poi_recycler)
    public LoadRecyclerView mRecycler;
    @BindView(R.id.title_container)
    ViewGroup mLlTitle;
    @BindView(R.id.shop_container)
    ViewGroup mShopContainer;
    @BindView(R.id.refresh_container)
    public PowerRefreshLayout mRefreshLayout;
    @BindView(R.id.io)
    public ViewGroup mInput;
    @BindView(R.id.io_content)
    public EditText mText;
    @BindView(R.id.io_commit)
    public TextView mCommit;
    @BindView(R.id.iv_collect)
    public ImageView mCollect;

    public int pageIndex = 1;
    /**
     * Holds -1 when the intent carries no CONTENT_ID extra.
     */
    protected int contentId;
    protected ContentBean contentBean;
    /**
     * The scroll distance, in pixels (80dp), over which the title bar's elevation ramps from 0 to
     * 3dp.
     */
    private int mHeight;
    /**
     * When non-null, back presses go to its click handler instead of closing the screen.
     */
    private ViewFlipper flipper;
    private int count = 0;

    protected PoiDetailAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_poi_detail;
    }

    @Override
    public void onInitViews(@Nullable Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        mInput.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This is called before super.onCreate, which must have inflated and bound the views,
        // since mShopContainer is used right after it.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        mShopContainer.setVisibility(View.GONE);
        mHeight = ViewInflater.dp2px(this, 80.0);

        poiId = getIntent().getStringExtra("POI_ID");
        contentId = getIntent().getIntExtra("CONTENT_ID", -1);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        adapter = new PoiDetailAdapter();
        adapter.attachTo(mRecycler);
        // Tapping retry on the adapter's error view runs the subclass's loadData again.
        adapter.retryListener = this::loadData;

        mRecycler.addItemDecoration(new DetailSpacingDecoration());
        mRecycler.addOnScrollListener(new GlideScrollListener(com.bumptech.glide.Glide.with(this)));

        // On recreation, the POI and list come from the keys written by onSaveInstanceState, so no
        // load is made. showPoiDetail returns early if the saved POI was null.
        if (savedInstanceState != null) {
            detailPoi = savedInstanceState.getParcelable("DETAIL_POI");
            ArrayList list = savedInstanceState.getParcelableArrayList("LIST_DATA");
            adapter.setItems(list);
            showPoiDetail();
        } else {
            loadData();
        }

        mLlTitle.setOnClickListener(new ScrollToTopClickListener(this));
        // elevate the title bar gradually while the list scrolls within mHeight
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollOffset;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is the total scroll distance, not dy. For example, with mHeight at 240px
                // and an offset of 120, elevation is 0.5 times 3dp in pixels.
                scrollOffset = mRecycler.computeVerticalScrollOffset();
                // Beyond mHeight the elevation is not updated, and it holds whatever the last
                // in-range scroll set.
                if (scrollOffset <= mHeight) {
                    mLlTitle.setElevation(scrollOffset * 1f / mHeight * ViewInflater.dp2px(PoiBaseActivity.this, 3.0));
                }
            }
        });
        // Events whose position equals this POI's id update the cached wish flag and the icon.
        // Errors in the stream are only printed.
        RxBus.getInstance().subscribe2(this, VisibilityEvent.class, visibilityEvent -> {
                    if (detailPoi != null && detailPoi.id == visibilityEvent.position) {
                        detailPoi.isInWishes = visibilityEvent.visible;
                        updateCollectIcon(visibilityEvent.visible);
                    }
                }
                , Throwable::printStackTrace);
    }

    private void updateCollectIcon(boolean visible) {
        mCollect.setImageResource(visible ? R.drawable.ic_collect : R.drawable.ic_uncollect);
    }


    /**
     * Implementations fill detailPoi and the list, then call showPoiDetail. The adapter also calls
     * this as its retry action.
     */
    public abstract void loadData();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter's list is copied into an ArrayList so it can be stored under the key that
        // onCreate reads back.
        outState.putParcelableArrayList("LIST_DATA", new ArrayList<>(adapter.list));
        outState.putParcelable("DETAIL_POI", detailPoi);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // toString identifies this activity instance to subscribers of the event.
        RxBus.getInstance().post(new IndexedLabelEvent(4, toString()));
    }


    @Override
    public void onPause() {
        super.onPause();
        RxBus.getInstance().post(new IndexedLabelEvent(2, toString()));
    }

    @Override
    public void onBackPressed() {
        if (flipper != null) {
            // While a flipper is set, back is consumed by clicking it, and the activity stays
            // open.
            flipper.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        ThemeHelper.reset();
    }

    /**
     * This is a no-op until detailPoi is set. Otherwise it shows the title bar, prebuilds the
     * share overlay and syncs the wish icon and shop entry. It then animates the recycler's parent
     * with a slide from the bottom.
     */
    public final void showPoiDetail() {
        if (detailPoi == null) {
            return;
        }

        mLlTitle.setVisibility(View.VISIBLE);
        // Builds the share overlay now so it is ready when the share button is tapped. The
        // returned view is not needed here.
        getScreenshotView();
        updateCollectIcon(detailPoi.isInWishes);

        if (detailPoi.hasShop) {
            mShopContainer.setVisibility(View.VISIBLE);
            mShopContainer.setOnClickListener(new ReloadClickListener(this));
        } else {
            mShopContainer.setVisibility(View.GONE);
        }

        Slide slide = new Slide(Gravity.BOTTOM);
        slide.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {

            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        // Animates the next layout change under the recycler's parent with the bottom slide.
        TransitionManager.beginDelayedTransition((ViewGroup) mRecycler.getParent(), slide);
    }

    final void openShop() {
        // Needs detailPoi to be loaded, since its shop is passed on.
        Navigator.openProductList(this, detailPoi.shop, 0);
        AnalyticsTracker.trackScreenEvent(16712194, "\u5546\u54c1", new String[]{"\u5e97\u5185\u597d\u7269"});
    }

    @OnClick({R.id.iv_share, R.id.iv_collect, R.id.iv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // The overlay from getScreenshotView is rendered to a bitmap and handed to the
                // share dialog.
                showSuperShareDialog(captureViewBitmap(getScreenshotView()));
                break;
            case R.id.iv_comment:
                if (detailPoi != null) {
                    Navigator.openPoiComments(this, String.valueOf(detailPoi.id));
                }
                break;
            // Toggles the wish: it adds when not in wishes and removes otherwise. The local flag
            // and icon change after the server reports success, and a VisibilityEvent informs
            // other screens. Logged-out users are sent to login instead.
            case R.id.iv_collect:
                if (detailPoi != null) {
                    if (UserPrefs.isLoggedIn()) {
                        if (!detailPoi.isInWishes) {
                            ApiClient.subscribeResult(ApiClient.getUserService().wishPoi(new PoiIdRequest(String.valueOf(detailPoi.id)))
                                    , result -> {
                                        if (result.isSuccess()) {
                                            updateCollectIcon(true);
                                            detailPoi.isInWishes = true;
                                            RxBus.getInstance().post(new VisibilityEvent(detailPoi.id, true));
                                            ToastUtils.show(this, getString(R.string.add_wish_success));
                                            // The last detail is the wish state before the toggle:
                                            // "false" when adding, "true" when removing.
                                            AnalyticsTracker.trackEventWithDetails("POI", 16714249, new String[]{String.valueOf(detailPoi.id), "false"});
                                        } else {
                                            showShortToastRes(R.string.add_wish_fail);
                                        }
                                    }
                                    , new AddWishErrorAction(this));
                        } else {
                            ApiClient.subscribeResult(ApiClient.getUserService().delWishPoi(String.valueOf(detailPoi.id))
                                    , result -> {
                                        if (result.isSuccess()) {
                                            updateCollectIcon(false);
                                            detailPoi.isInWishes = false;
                                            RxBus.getInstance().post(new VisibilityEvent(detailPoi.id, false));
                                            ToastUtils.show(this, getString(R.string.remove_wish_success));
                                            AnalyticsTracker.trackEventWithDetails("POI", 16714249, new String[]{String.valueOf(detailPoi.id), "true"});
                                        } else {
                                            showShortToastRes(R.string.remove_wish_fail);
                                        }
                                    }
                                    , new RemoveWishErrorAction(this));

                        }
                    } else {
                        Navigator.openLogin(view.getContext());
                    }
                }
        }
    }

    @Override
    public final View getScreenshotView() {
        // Returns null while detailPoi is null or if building the overlay threw. Otherwise it
        // returns the cached overlay.
        View shotView = null;
        try {
            if (detailPoi != null) {
                // The overlay is built on the first call and cached in captureOverlay. Later calls
                // return it unchanged, so its content reflects detailPoi at build time.
                if (captureOverlay == null) {
                    ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                    captureOverlay = ViewInflater.inflate(R.layout.layout_share_source_poi, decorView);
                    // INVISIBLE keeps the overlay in layout, so it has a size for capture, without
                    // it being seen over the screen.
                    captureOverlay.setVisibility(View.INVISIBLE);
                    final ImageView ivShop = (ImageView) captureOverlay.findViewById(R.id.iv_shop);
                    final ImageView ivLogo = (ImageView) captureOverlay.findViewById(R.id.iv_shop_logo);
                    ImageView ivQrCode = (ImageView) captureOverlay.findViewById(R.id.iv_shop_qr);
                    TextView tvTitle = (TextView) captureOverlay.findViewById(R.id.tv_shop_title);
                    TextView tvBrief = (TextView) captureOverlay.findViewById(R.id.tv_shop_brief);
                    TextView tvCategory = (TextView) captureOverlay.findViewById(R.id.tv_shop_category);
                    TextView tvAddress = (TextView) captureOverlay.findViewById(R.id.tv_shop_address);
                    ViewGroup campaignContainer = (ViewGroup) captureOverlay.findViewById(R.id.campaign_container);
                    TextView campaignDes = (TextView) captureOverlay.findViewById(R.id.tv_campaign_des);

                    List<Campaign> campaigns = detailPoi.campaigns;
                    if (campaigns != null && !campaigns.isEmpty()) {
                        // Only the first campaign is shown. With none, the campaign block is
                        // hidden.
                        ViewTextHelper.bindCampaign(campaigns.get(0), campaignContainer, campaignDes);
                    } else {
                        campaignContainer.setVisibility(View.GONE);
                    }
                    ImageLoader.loadWithSpinner(ivShop, detailPoi.titleImage + HomeConstants.imageSuffix800Slim);
                    ImageLoader.loadWithPlaceholderRes(ivLogo, detailPoi.logoImage, R.drawable.shape_empt);
                    final int size = ViewInflater.dp2px(this, 80.0);
                    // The QR code is 80dp square and encodes the share link. It reads
                    // contentBean.id, so contentBean must be set before this runs.
                    ivQrCode.setImageBitmap(QrCodeEncoder.encode2("https://www.share.example/pois/" + detailPoi.id + "?contentId=" + contentBean.id, size, size));
                    tvTitle.setText(detailPoi.name);
                    tvTitle.requestLayout();
                    tvBrief.setText(detailPoi.brief);
                    List<String> tags = detailPoi.tags;
                    // At most the first two tags are joined. For example, [a, b, c] gives "a  |
                    // b", and [a] gives "a".
                    tvCategory.setText(TextUtils.join("  |  ", tags.size() > 2 ? tags.subList(0, 2) : tags));
                    tvAddress.setText(detailPoi.address);
                    // The overlay is added to the decor view after all its fields are filled.
                    decorView.addView(captureOverlay);
                    shotView = captureOverlay;
                } else {
                    shotView = captureOverlay;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting the cache to null lets the next call try the build again.
            captureOverlay = null;
        }
        return shotView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the subscribe2 call in onCreate, so the bus stops delivering to this screen.
        RxBus.getInstance().unsubscribe2(this);
    }

    @Override
    public final ShareBean getShareBean() {
        if (detailPoi != null) {
            return new ShareBean("https://www.share.example/pois/" + detailPoi.id + "?contentId=" + contentBean.id, detailPoi.name + " | " + contentBean.title, detailPoi.logoImage, contentBean.brief);
        }
        return null;
    }

    @Override
    public final void handleError(Throwable e) {
        // The null check covers errors that arrive before onCreate has created the adapter. The
        // error view's retry runs loadData.
        if (adapter != null) {
            adapter.showErrorView(true);
        }
        super.handleError(e);
    }
}
