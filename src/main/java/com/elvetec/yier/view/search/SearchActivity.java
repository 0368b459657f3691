/*
 * Runs the search screen. On create it requests hot-search data to set the input hint and fill the
 * suggestion tags, puts the result fragments in a view pager with a tab indicator, and lists saved
 * history keys. Enter goes through handleSearchKey, which opens a link or saves the key and calls
 * search. search hides the history and suggestion panels, shows the results container and posts a
 * SearchKeyEvent through RxBus. The static BaseSearchFragment.searchKey and hotSearch fields carry
 * the shared state that the fragments read.
 */
package com.elvetec.yier.view.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.home.mode.SearchPlaceHolder;
import com.elvetec.yier.api.mode.SearchInfo;
import com.elvetec.yier.base.FragmentListPagerAdapter;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.event.HotSearchEvent;
import com.elvetec.yier.event.SearchKeyEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.widget.KeyEditText;
import com.elvetec.yier.view.widget.flow.FlowLayout;
import com.elvetec.yier.view.widget.indicator.MagicIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.CommonNavigator;
import com.elvetec.yier.view.widget.indicator.navigator.LineIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.CommonNavigatorAdapter;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerTitleView;
import com.elvetec.yier.view.widget.indicator.navigator.title.ColorTitleView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索界面
 */
public class SearchActivity extends SupportActivity {

    /**
     * Tab titles; the indicator adapter returns tabs.length as its tab count and reads titles by
     * page index.
     */
    @BindArray(R.array.search_tab)
    String[] tabs;

    @BindView(R.id.et_search)
    KeyEditText mEtSearch;
    @BindView(R.id.search_flow)
    FlowLayout mSearch;
    @BindView(R.id.search_divider)
    View mSearchDivider;
    @BindView(R.id.suggest_flow)
    FlowLayout mSuggest;
    @BindView(R.id.history_container)
    ViewGroup mHisContainer;
    @BindView(R.id.suggest_container)
    ViewGroup mSuggestContainer;
    @BindView(R.id.result_container)
    ViewGroup mResultContainer;
    @BindView(R.id.vp_search)
    ViewPager mViewPager;
    @BindView(R.id.iv_search_delete)
    ImageView mIvDelete;
    @BindView(R.id.iv_qr_code)
    ImageView mQrCode;

    @BindDimen(R.dimen.padding_half)
    int padding;

    @BindView(R.id.magic_indicator2)
    MagicIndicator magicIndicator;

    /**
     * Comes from the hot-search response and stays null until it arrives; while null, search
     * always takes the normal result path.
     */
    private SearchPlaceHolder placeHolder;

    /**
     * Built on the first delete-history tap and reused for later taps.
     */
    private BulbAlertDialog historyDialog;
    private CommonNavigator indicatorNavigator;

    /**
     * Page selected at start, read from the "CURRENT_POS" intent extra (0 if absent) and applied
     * after the indicator is bound.
     */
    private int currentPos;
    /**
     * Set true once a search runs, so a late hot-search response does not bring the suggestion
     * panel back over the results; reset to false only when search rejects an empty key.
     */
    private boolean searching;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentPos = getIntent().getIntExtra("CURRENT_POS", 0);
        // The QR code button is shown only when ApiClient.isAlternate() is true; otherwise it
        // keeps its layout visibility.
        if (ApiClient.isAlternate()) {
            mQrCode.setVisibility(View.VISIBLE);
            mQrCode.setOnClickListener(new SearchButtonClickListener(this));
        }

        // If the response has no placeholder, this callback does nothing: the hint, the
        // suggestions, BaseSearchFragment.hotSearch and the HotSearchEvent are all skipped.
        ApiClient.subscribeResult(ApiClient.getHomeService().hotSearch()
                , search -> {
                    placeHolder = search.placeholder;
                    if (placeHolder != null) {
                        mEtSearch.setHint(placeHolder.text);
                        // Suggestions are built only if the user has not searched yet.
                        if (!searching && search != null) {
                            List<String> key = search.keywords;
                            if (!key.isEmpty()) {
                                mSuggestContainer.setVisibility(View.VISIBLE);
                                // 25 dp is converted to pixels for this device's density.
                                mSuggest.setHorizontalSpacing(ViewInflater.dp2px(this, 25.0));
                                // Old tags are removed first so a repeated response does not
                                // duplicate them.
                                mSuggest.removeAllViews();
                                // Each keyword is turned into a tag view by HistoryTagFactory on
                                // the io scheduler, and SuggestViewAdder adds it on the main
                                // thread; errors are only printed.
                                Observable.from(key)
                                        .map(new HistoryTagFactory(this))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SuggestViewAdder(this), Throwable::printStackTrace);
                            }
                        }
                        // The static field keeps the response for fragments that read it later,
                        // and the event notifies subscribers that already exist.
                        BaseSearchFragment.hotSearch = search;
                        RxBus.getInstance().post(new HotSearchEvent(search));
                    }
                }
                , this::handleError
        );

        mEtSearch.setOnKeyListener(new SearchKeyListener(this));
        openKeyBoard(mEtSearch);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE, so the icon keeps its space and the input does not
                // shift as text appears.
                mIvDelete.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);

                // Secret input that switches the API environment
                if (TextUtils.equals("**886520**", s.toString())) {
                    ApiClient.toggleEnvironment();
                    finish();
                }
            }
        });

        // On a fresh start three new fragments are created in a fixed order.
        ArrayList<BaseSearchFragment> fragments = new ArrayList<>();
        if (savedInstanceState == null) {
            fragments.add(new SearchPois());
            fragments.add(new SearchProducts());
            fragments.add(new SearchTopics());
        } else {
            // After recreation the fragment manager has already restored the old fragments, so
            // they are reused instead of adding a second set; the pager order then follows the
            // order getFragments returns.
            List<Fragment> fragments2 = getSupportFragmentManager().getFragments();
            if (fragments2 != null && fragments2.size() > 0) {
                for (Fragment fragment : fragments2) {
                    if (fragment instanceof BaseSearchFragment) {
                        fragments.add((BaseSearchFragment) fragment);
                    }
                }
            } else {
                // Fallback when nothing was restored, matching the fresh-start list.
                fragments.add(new SearchPois());
                fragments.add(new SearchProducts());
                fragments.add(new SearchTopics());
            }
        }


        mViewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of 3 keeps every page's fragment alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);

        loadHistory();

        indicatorNavigator = new CommonNavigator(this);
        indicatorNavigator.setFollowTouch(false);

        // One 17 dp value in pixels serves both the navigator's side padding and each title's
        // padding.
        final int tabPadding = ViewInflater.dp2px(this, 17.0);

        indicatorNavigator.setRightPadding(tabPadding);
        indicatorNavigator.setLeftPadding(tabPadding);
        indicatorNavigator.setAdjustMode(true);
        indicatorNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTitleView colorTransitionPagerTitleView = new ColorTitleView(context);
                colorTransitionPagerTitleView.setPadding(tabPadding, 0, tabPadding, 0);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(ThemeHelper.getThemedColorId(SearchActivity.this, R.color.theme_color_check1)));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(ThemeHelper.getThemedColorId(SearchActivity.this, R.color.theme_color_text_title)));
                colorTransitionPagerTitleView.setText(tabs[index]);
                // Each title gets its own index, so a tap on a tab reports which page it belongs
                // to.
                colorTransitionPagerTitleView.setOnClickListener(new SearchTabClickListener(SearchActivity.this, index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LineIndicator indicator = new LineIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(ViewInflater.dp2px(SearchActivity.this, 2.0));
                indicator.setColors(getResources().getColor(ThemeHelper.getThemedColorId(SearchActivity.this, R.color.theme_color_primary_trans)));
                return indicator;
            }
        });
        magicIndicator.setNavigator(indicatorNavigator);

        // The indicator is bound before setCurrentItem, so it follows the jump to currentPos.
        magicIndicator.bindViewPager(mViewPager);
        mViewPager.setCurrentItem(currentPos);

    }


    /**
     * Plain pager adapter over the fixed fragment list; it adds nothing to
     * FragmentListPagerAdapter.
     */
    static final class SearchPagerAdapter extends FragmentListPagerAdapter<BaseSearchFragment> {

        public SearchPagerAdapter(FragmentManager fm, ArrayList<BaseSearchFragment> fragments) {
            super(fm, fragments);
        }

    }

    final boolean handleSearchKey(KeyEvent event) {
        boolean handled = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            String key = mEtSearch.getText().toString();
            CharSequence hint = mEtSearch.getHint();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
                if (!TextUtils.isEmpty(hint)) {
                    search(hint.toString());
                    handled = true;
                } else {
                    ToastUtils.show(SearchActivity.this, "请输入关键词");
                }
            } else {
                key = key.trim();
                if (key.startsWith("yier://") || key.startsWith("http://") || key.startsWith("https://")) {
                    hideKeyboard();
                    com.elvetec.yier.util.Navigator.openLink(SearchActivity.this, key, null);
                } else {
                    // Key and display text are both the trimmed key; a hint-based search never
                    // reaches this line, so it is not saved to history.
                    SearchInfo info = new SearchInfo(key, key);
                    CartStore.save(info);
                    search(key);
                }
                handled = true;
            }

        }
        return handled;
    }

    /**
     * Rebuilds the history flow from every SearchInfo in CartStore. Each entry is turned into a
     * tag by SuggestTagFactory, and limit(10) keeps only the first ten. HistoryViewAdder adds them
     * on the main thread. When the list is null or empty, the history panel and its divider are
     * hidden.
     */
    final void loadHistory() {
        mSearch.removeAllViews();
        ArrayList<SearchInfo> infos = CartStore.getAll(SearchInfo.class);
        if (infos != null && !infos.isEmpty()) {
            mSearch.setHorizontalSpacing(ViewInflater.dp2px(this, 25.0));
            Observable.from(infos)
                    .map(new SuggestTagFactory(this))
                    .limit(10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HistoryViewAdder(this), Throwable::printStackTrace);

        } else {
            mHisContainer.setVisibility(View.GONE);
            mSearchDivider.setVisibility(View.GONE);
        }
    }

    /**
     * A key equal to the placeholder text opens placeholder.url instead of searching. Any other
     * key switches to the results panel and posts SearchKeyEvent. BaseSearchFragment.searchKey is set
     * before the post, so receivers can read it.
     */
    final void search(String searchKey) {
        // An empty key is rejected only when the hint is also empty; with a hint present, an empty
        // key goes on to the branches below.
        if (TextUtils.isEmpty(searchKey) && TextUtils.isEmpty(mEtSearch.getHint())) {
            ToastUtils.show(SearchActivity.this, "请输入关键词");
            searching = false;
        } else {
            hideKeyboard();
            // The normal path runs when there is no placeholder, its text is empty, or the key
            // differs from it. For example, with placeholder text "sale", the key "sale" opens
            // placeholder.url, posts no event and leaves the panels as they are.
            if (placeHolder == null || TextUtils.isEmpty(placeHolder.text) || !TextUtils.equals(placeHolder.text, searchKey)) {
                AnalyticsTracker.trackEvent("搜索", searchKey);
                BaseSearchFragment.searchKey = searchKey;
                searching = true;
                mHisContainer.setVisibility(View.GONE);
                mSearchDivider.setVisibility(View.GONE);
                mSuggestContainer.setVisibility(View.GONE);
                mResultContainer.setVisibility(View.VISIBLE);
                RxBus.getInstance().post(new SearchKeyEvent(searchKey));
            } else {
                hideKeyboard();
                Navigator.openLink(this, placeHolder.url, null);
                AnalyticsTracker.trackEvent("搜索", String.format("指定的关键词：%s", searchKey));
            }
        }
    }

    /**
     * One handler serves three clickable views, told apart by view id.
     */
    @OnClick({R.id.iv_search_delete, R.id.tv_cancel, R.id.iv_delete_his})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_delete:
                // Clearing the text triggers afterTextChanged, which hides the delete icon again.
                mEtSearch.setText(null);
                break;
            case R.id.tv_cancel:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_delete_his:
                if (historyDialog == null) {
                    BulbAlertDialog.Builder builder = new BulbAlertDialog.Builder();
                    builder.message = getString(R.string.delete_all_history);
                    builder.mType = 0;
                    builder.positiveText = getString(R.string.delete);
                    // Clearing happens only when the user confirms, through
                    // ClearHistoryConfirmListener.
                    builder.confirmListener = new ClearHistoryConfirmListener(this);
                    historyDialog = builder.build();
                }
                historyDialog.show(getSupportFragmentManager(), "BulbAlertDialog");
                break;
        }
    }

    /**
     * requestCode is ignored, so any result with RESULT_OK and extras is checked. Only result_type
     * 1 is acted on: result_string is shown in a toast and opened only if Navigator.isInternalLink
     * accepts it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                int type = extras.getInt("result_type");
                if (type == 1) {
                    String url = extras.getString("result_string");
                    ToastUtils.show(SearchActivity.this, url);
                    if (Navigator.isInternalLink(url)) {
                        Navigator.openLink(this, url, null);
                    }
                }
            }
        }
    }
}
