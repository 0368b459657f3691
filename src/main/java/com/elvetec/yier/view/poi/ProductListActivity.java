/*
 * Shows one shop's products as one swipeable page per category, with a tab strip above the pager.
 * On a fresh start it reads the shop and starting position from the intent and finishes if the
 * shop is missing or has no categories. Otherwise it publishes the shop id to the fragments'
 * static shopId and builds one ProductListItemFragment per category. After recreation it restores
 * the category list from saved state and reuses the fragments the FragmentManager already holds.
 * setupIndicator reads the categories field, so that field must be set before it runs.
 */
package com.elvetec.yier.view.poi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.base.FragmentListPagerAdapter;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.widget.indicator.MagicIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.CommonNavigator;
import com.elvetec.yier.view.widget.indicator.navigator.LineIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.CommonNavigatorAdapter;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerTitleView;
import com.elvetec.yier.view.widget.indicator.navigator.title.ColorTitleView;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends SupportActivity {

    @BindView(R.id.vp_product_list)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Supplies the tab labels and the tab count. It stays null when the activity finishes early,
     * and onSaveInstanceState stores it so tabs can be rebuilt.
     */
    private List<ShopBean.CategoriesBean> categories;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackListener();
        ArrayList<ProductListItemFragment> fragments = new ArrayList<>();
        if (savedInstanceState == null) {
            ShopBean shopBean = getIntent().getParcelableExtra("DETAIL_SHOP");
            // -1 when the extra is absent; ViewPager clamps it to the first page.
            int currentPos = getIntent().getIntExtra("CURRENT_POS", -1);
            if (shopBean == null) {
                finish();
            } else {
                categories = shopBean.categories;
                if (categories == null || categories.isEmpty()) {
                    finish();
                } else {
                    setTitleText(shopBean.name);
                    // Static and shared by every page, so it is set once before any fragment
                    // loads.
                    ProductListItemFragment.shopId = String.valueOf(shopBean.id);
                    for (ShopBean.CategoriesBean bean : categories) {
                        // Fragments are added in category order, so tab i and page i refer to the
                        // same category.
                        ProductListItemFragment fragment = ProductListItemFragment.newInstance(bean.id);
                        fragments.add(fragment);
                    }
                    FragmentListPagerAdapter<ProductListItemFragment> adapter = new FragmentListPagerAdapter<>(
                            getSupportFragmentManager(), fragments);
                    mViewPager.setAdapter(adapter);
                    // Runs after the adapter is set, because setupIndicator binds the indicator to
                    // this pager.
                    setupIndicator();
                    mViewPager.setCurrentItem(currentPos);
                    // A limit equal to the category count keeps every page alive. For example,
                    // with 5 categories, 5 pages stay on each side, so switching tabs never
                    // destroys a loaded page.
                    mViewPager.setOffscreenPageLimit(categories.size());
                }
            }
        } else {
            // Only the category list is restored; the pages come back through the FragmentManager.
            categories = savedInstanceState.getParcelableArrayList("categories");
            Fragment[] array = new Fragment[0];
            // toArray copies the manager's list, and the type check skips any fragments that are
            // not product pages.
            array = getSupportFragmentManager().getFragments().toArray(array);
            for (Fragment fragment : array) {
                if (fragment instanceof ProductListItemFragment) {
                    fragments.add((ProductListItemFragment) fragment);
                }
            }
            FragmentListPagerAdapter<ProductListItemFragment> adapter = new FragmentListPagerAdapter<>(
                    getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(adapter);
            setupIndicator();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when categories is null, as happens after an early finish.
        if (categories != null) {
            outState.putParcelableArrayList("categories", new ArrayList<>(categories));
        }
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setEnablePivotScroll(true);
        // The same 17dp value pads the strip's ends and each title's sides.
        final int padding = ViewInflater.dpToPx(ProductListActivity.this, 17);
        commonNavigator.setRightPadding(padding);
        commonNavigator.setLeftPadding(padding);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns no tabs while categories is null.
                return categories == null ? 0 : categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTitleView colorTransitionPagerTitleView = new ColorTitleView(context);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(
                        ThemeHelper.getThemedColorId(ProductListActivity.this, R.color.theme_color_check1)));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(
                        ThemeHelper.getThemedColorId(ProductListActivity.this, R.color.theme_color_text_title)));
                colorTransitionPagerTitleView.setText(categories.get(index).name);
                // The listener gets the tab's index, which matches its page position.
                colorTransitionPagerTitleView.setOnClickListener(new ProductListTabClickListener(ProductListActivity.this, index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LineIndicator indicator = new LineIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(ViewInflater.dpToPx(ProductListActivity.this, 2));
                indicator.setColors(getResources().getColor(ThemeHelper.getThemedColorId(ProductListActivity.this, R.color.theme_color_primary_trans)));
                return indicator;
            }
        });
        // The navigator must be set before binding, so page changes reach an existing tab strip.
        magicIndicator.setNavigator(commonNavigator);
        magicIndicator.bindViewPager(mViewPager);
    }
}
