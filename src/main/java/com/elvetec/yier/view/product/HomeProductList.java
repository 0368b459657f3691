/*
 * Runs a product-browsing screen with one HomeProductsFragment page per shop category, shown in a
 * ViewPager together with a tab strip of category titles and an expandable grid picker of the same
 * categories. On first creation the category list comes from the intent and is normalised so it
 * starts with the "全部" entry, and each category id yields one fragment. After recreation the list
 * and page index come from the saved bundle, and the fragments already held by the fragment
 * manager are reused. Pager, tab strip and grid stay in step: page changes update currentPos and
 * the grid selection, while taps on a tab or grid cell move the pager.
 */
package com.elvetec.yier.view.product;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.base.FragmentListPagerAdapter;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.poi.HomeProductsFragment;
import com.elvetec.yier.view.recycler.GridSpacingDecoration;
import com.elvetec.yier.view.recycler.ItemListeners;
import com.elvetec.yier.view.widget.ThemeImageView;
import com.elvetec.yier.view.widget.indicator.MagicIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.CommonNavigator;
import com.elvetec.yier.view.widget.indicator.navigator.LineIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.CommonNavigatorAdapter;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerTitleView;
import com.elvetec.yier.view.widget.indicator.navigator.title.ColorTitleView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotterknife.ButterKnifeKt;

public final class HomeProductList extends SupportActivity {
    /**
     * Property descriptors for the seven bound views, in the order the getters below index them: 0
     * pager, 1 indicator, 2 pick container, 3 grid, 4 category text, 5 arrow, 6 parent container.
     */
    static final KProperty[] viewProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeProductList.class), "mViewPager", "getMViewPager$app_release()Landroid/support/v4/view/ViewPager;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeProductList.class), "magicIndicator", "getMagicIndicator$app_release()Lcom/elvetec/yier/view/widget/indicator/MagicIndicator;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeProductList.class), "mPickContainer", "getMPickContainer$app_release()Landroid/view/ViewGroup;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeProductList.class), "mRvPick", "getMRvPick$app_release()Landroid/support/v7/widget/RecyclerView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeProductList.class), "mCagegory", "getMCagegory$app_release()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeProductList.class), "mArrow", "getMArrow$app_release()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeProductList.class), "mParentContainer", "getMParentContainer$app_release()Landroid/view/ViewGroup;"))};
    /**
     * Each delegate resolves its view by id when read through the matching getter, so the getters
     * need the activity's layout to be in place.
     */
    private final ReadOnlyProperty viewPagerProperty = ButterKnifeKt.bindView(this, R.id.vp_product_list);
    private final ReadOnlyProperty magicIndicatorProperty = ButterKnifeKt.bindView(this, R.id.magic_indicator);
    private final ReadOnlyProperty pickContainerProperty = ButterKnifeKt.bindView(this, R.id.pick_container);
    private final ReadOnlyProperty rvPickProperty = ButterKnifeKt.bindView(this, R.id.rv_category);
    private final ReadOnlyProperty categoryTextProperty = ButterKnifeKt.bindView(this, R.id.tv_category);
    private final ReadOnlyProperty arrowProperty = ButterKnifeKt.bindView(this, R.id.iv_arrow);
    private final ReadOnlyProperty parentContainerProperty = ButterKnifeKt.bindView(this, R.id.parent_container);

    private CommonNavigator navigator;
    private CategoryAdapter categoryAdapter;
    /**
     * Categories in page order; index i here matches pager page i, tab i and grid cell i.
     */
    private List<ShopBean.CategoriesBean> categories;
    /**
     * Index of the page being shown; it is saved under CURRENT_POS and applied to the pager at the
     * end of onCreate.
     */
    private int currentPos;
    /**
     * Lazily created map from view id to view, used only by _$_findCachedViewById.
     */
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackListener();
        mTitle.setText("好物");
        // The iv_2 image view is made visible and set up as a search button that calls
        // Navigator.openSearch with 1.
        ThemeImageView searchButton = (ThemeImageView) _$_findCachedViewById(R.id.iv_2);
        searchButton.setVisibility(View.VISIBLE);
        ((ThemeImageView) _$_findCachedViewById(R.id.iv_2)).setImageResource(R.drawable.ic_search);
        ((ThemeImageView) _$_findCachedViewById(R.id.iv_2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator.openSearch(getContext(), 1);
            }
        });
        final ArrayList<Fragment> fragments = new ArrayList<>();
        // A null bundle means first creation; on recreation the fragment manager has already
        // restored the page fragments, so new ones are not built.
        if (savedInstanceState == null) {
            ArrayList<ShopBean.CategoriesBean> categoryBeans = getIntent().getParcelableArrayListExtra("category");
            // Without categories there is nothing to page through, so the activity finishes and
            // returns before any view setup.
            if (categoryBeans == null || categoryBeans.isEmpty()) {
                finish();
                return;
            }
            // Copied so that ensureAllCategory's in-place removals and insertion act on this list
            // rather than on the one from the intent.
            categories = new ArrayList<>(categoryBeans);
            ensureAllCategory(categories);
            // Defaults to page 0; the value is used as an index into the list after
            // ensureAllCategory, so an entry inserted at position 0 shifts every other position by
            // one.
            currentPos = super.getIntent().getIntExtra("CURRENT_POS", 0);
            initRecycler();
            // One fragment per category, built from its id in list order, so page i shows
            // categories.get(i).
            for (ShopBean.CategoriesBean cag : categories) {
                fragments.add(HomeProductsFragment.newInstance(cag.getId()));
            }
            FragmentListPagerAdapter mAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
            getMViewPager().setAdapter(mAdapter);
            setupIndicator();
        } else {
            currentPos = savedInstanceState.getInt("CURRENT_POS", 0);
            // initRecycler runs before categories is reassigned below; it only sets up views and
            // listeners and does not read the list.
            initRecycler();
            // This is the adapter's list written by onSaveInstanceState, which already went
            // through ensureAllCategory on first creation.
            categories = savedInstanceState.getParcelableArrayList("categories");
            FragmentManager manager = getSupportFragmentManager();
            // Reuse the product fragments restored by the fragment manager.
            for (Fragment fragment : manager.getFragments()) {
                // Only HomeProductsFragment instances are taken, in the order getFragments returns
                // them, and that order becomes the page order.
                if (fragment instanceof HomeProductsFragment) {
                    fragments.add(fragment);
                }
            }

            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
            getMViewPager().setAdapter(adapter);
            setupIndicator();
        }

        // The limit equals the page count, so the pager keeps every page's fragment alive instead
        // of destroying off-screen ones.
        getMViewPager().setOffscreenPageLimit(categories.size());
        // false jumps to the page without a scroll animation.
        getMViewPager().setCurrentItem(currentPos, false);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_product_home_list;
    }

    /**
     * Sets up the hidden picker: a 4-column grid with 13dp spacing, the category adapter and its
     * click handling. The arrow toggles between expandPicker and collapseAll by reading the
     * container's visibility, and a tap on the container closes it.
     */
    private final void initRecycler() {
        getMPickContainer().setVisibility(View.GONE);
        getMRvPick().setLayoutManager(new GridLayoutManager(getContext(), 4));
        getMRvPick().addItemDecoration(new GridSpacingDecoration(4, ViewInflater.dpToPx(getContext(), 13.0)));
        categoryAdapter = new CategoryAdapter();
        getMRvPick().setAdapter(categoryAdapter);
        getMArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (getMPickContainer().getVisibility() == View.VISIBLE) {
                    collapseAll(HomeProductList.this);
                } else {
                    expandPicker(HomeProductList.this);
                }

            }
        });
        getMPickContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                collapseAll(HomeProductList.this);
            }
        });
        // Giving the label a listener makes it clickable, so taps on it are consumed by the label
        // itself.
        getMCagegory().setOnClickListener(EmptyClickListener.INSTANCE);
        categoryAdapter.setSelectionListener(new ItemListeners.OnSelectionChangeListener() {
            @Override
            public final void onSelectionEmpty() {
            }

            @Override
            public final void onItemSelected(View selected, int pos, boolean user) {
                // Only selections flagged as coming from the user move the pager and close the
                // picker.
                if (user) {
                    getMViewPager().setCurrentItem(pos, false);
                    collapseAll(HomeProductList.this);
                }

            }
        });
    }

    /**
     * Opens the picker; the delayed transitions begin before the visibility changes so those
     * changes animate: Slide with Gravity.TOP (48) on the parent container and Fade.IN (1) on the
     * pick container.
     */
    public static final void expandPicker(HomeProductList activity) {
        TransitionManager.beginDelayedTransition(activity.getMParentContainer(), new Slide(48));
        TransitionManager.beginDelayedTransition(activity.getMPickContainer(), new Fade(1));
        // Elevation drops to 0 while open and returns to 2dp in collapsePicker; the tab strip is
        // made invisible while the category label is shown.
        activity.getMParentContainer().setElevation(0);
        activity.getMPickContainer().setVisibility(View.VISIBLE);
        activity.getMCagegory().setVisibility(View.VISIBLE);
        MagicIndicator indicator = activity.getMagicIndicator();
        if (indicator != null) {
            indicator.setVisibility(View.INVISIBLE);
        }
        // The arrow turns to 180 degrees when open and back to 0 on close.
        activity.getMArrow().animate().rotation(180.0F).start();
    }

    /**
     * Mirrors expandPicker with Fade.OUT (2): elevation returns to 2dp, the label and container
     * are hidden and the tab strip is shown again.
     */
    private final void collapsePicker() {
        TransitionManager.beginDelayedTransition(getMParentContainer(), new Slide(48));
        TransitionManager.beginDelayedTransition(getMPickContainer(), new Fade(2));
        getMParentContainer().setElevation(ViewInflater.dpToPx(getContext(), 2.0));
        getMCagegory().setVisibility(View.GONE);
        getMPickContainer().setVisibility(View.GONE);
        MagicIndicator indicator = getMagicIndicator();
        if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
        }
        getMArrow().animate().rotation(0.0F).start();
    }

    // Drops entries with id -1 and makes sure the list starts with the "全部" entry.
    private static void ensureAllCategory(List<ShopBean.CategoriesBean> categories) {
        // Matches are gathered first and removed in a second loop, because removing from the list
        // inside its own for-each loop throws ConcurrentModificationException.
        Collection<ShopBean.CategoriesBean> invalid = new ArrayList<>();
        for (ShopBean.CategoriesBean bean : categories) {
            if (bean.getId() == -1) {
                invalid.add(bean);
            }
        }

        for (ShopBean.CategoriesBean bean : invalid) {
            categories.remove(bean);
        }

        // An empty list after the removal also gets the entry, since get(0) throws on an empty list.
        if (categories.isEmpty() || !TextUtils.equals(categories.get(0).getName(), "全部")) {
            // The new entry's fragment is later built from the id set by resetId, like any other
            // category.
            ShopBean.CategoriesBean bean = new ShopBean.CategoriesBean();
            bean.setIconImage("https://cdn.catalog.example/product/categoryall.png");
            bean.setName("全部");
            bean.resetId();
            categories.add(0, bean);
        }
    }

    /**
     * Builds the tab strip and ties it to the pager and grid: one ColorTitleView per category with
     * themed normal and selected colours, a 2dp line indicator, binding to the pager, and the grid
     * filled with the same list with currentPos preselected. It must run after initRecycler has
     * created categoryAdapter.
     */
    private final void setupIndicator() {
        this.navigator = new CommonNavigator(this.getContext());
        this.navigator.setFollowTouch(false);
        this.navigator.setEnablePivotScroll(true);
        // 17dp is used both for the navigator's side padding and the horizontal padding of each
        // title.
        final int padding = ViewInflater.dpToPx(this.getContext(), 17.0D);
        this.navigator.setRightPadding(padding);
        this.navigator.setLeftPadding(padding);
        this.navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public final int getCount() {
                // Reads the categories field on every call, so the count follows the list the
                // field holds at that moment.
                return HomeProductList.this.categories.size();
            }

            @Override
            public final IPagerTitleView getTitleView(Context context, final int index) {
                ColorTitleView titleView = new ColorTitleView(context);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setNormalColor(HomeProductList.this.getResources().getColor(ThemeHelper.getThemedColorId(HomeProductList.this.getContext(), R.color.theme_color_check1)));
                titleView.setSelectedColor(HomeProductList.this.getResources().getColor(ThemeHelper.getThemedColorId(HomeProductList.this.getContext(), R.color.theme_color_text_title)));
                titleView.setText(HomeProductList.this.categories.get(index).getName());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // index is captured per title, so tapping tab 3 shows page 3 without
                        // animation.
                        HomeProductList.this.getMViewPager().setCurrentItem(index, false);
                    }
                });
                return (IPagerTitleView) titleView;
            }

            @Override
            public final IPagerIndicator getIndicator(Context context) {
                LineIndicator indicator = new LineIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(ViewInflater.dpToPx(HomeProductList.this.getContext(), 2.0D));
                indicator.setColors(HomeProductList.this.getResources().getColor(ThemeHelper.getThemedColorId(HomeProductList.this.getContext(), R.color.theme_color_primary_trans)));
                return (IPagerIndicator) indicator;
            }
        });
        this.getMagicIndicator().setNavigator(this.navigator);
        MagicIndicator indicator = this.getMagicIndicator();
        ViewPager pager = this.getMViewPager();
        indicator.bindViewPager(pager);
        this.categoryAdapter.setItems(this.categories);
        if (this.categoryAdapter != null) {
            this.categoryAdapter.selectPosition(this.currentPos);
        }
        this.categoryAdapter.resetAnchor();
        // Swipes, tab taps and grid taps all end here, updating currentPos and the grid selection
        // so the value saved in onSaveInstanceState stays current.
        this.getMViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                HomeProductList.this.currentPos = position;
                HomeProductList.this.categoryAdapter.selectPosition(position);
            }
        });
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The adapter's list is saved as a new ArrayList under "categories", the key onCreate
        // reads on recreation.
        outState.putParcelableArrayList("categories", new ArrayList<>((Collection) this.categoryAdapter.list));
        outState.putInt("CURRENT_POS", this.currentPos);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open picker and only leaves the screen when the picker is already
        // closed.
        if (this.getMPickContainer().getVisibility() == View.VISIBLE) {
            this.collapsePicker();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Looks each id up once with findViewById and then serves it from viewCache; an id that finds
     * no view is stored as null, so the next call looks it up again.
     */
    private View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    private final MagicIndicator getMagicIndicator() {
        // Each getter reads its delegate with the descriptor at the matching index of
        // viewProperties.
        return (MagicIndicator) this.magicIndicatorProperty.getValue(this, viewProperties[1]);
    }

    private final RecyclerView getMRvPick() {
        return (RecyclerView) this.rvPickProperty.getValue(this, viewProperties[3]);
    }

    private final TextView getMCagegory() {
        return (TextView) this.categoryTextProperty.getValue(this, viewProperties[4]);
    }

    private final ImageView getMArrow() {
        return (ImageView) this.arrowProperty.getValue(this, viewProperties[5]);
    }

    private final ViewGroup getMParentContainer() {
        return (ViewGroup) this.parentContainerProperty.getValue(this, viewProperties[6]);
    }

    public final ViewPager getMViewPager() {
        return (ViewPager) this.viewPagerProperty.getValue(this, viewProperties[0]);
    }

    public final ViewGroup getMPickContainer() {
        return (ViewGroup) this.pickContainerProperty.getValue(this, viewProperties[2]);
    }

    /**
     * Static entry point used by the arrow, container and grid listeners in initRecycler to close
     * the picker.
     */
    public static final void collapseAll(HomeProductList $this) {
        $this.collapsePicker();
    }

    public static final List getCategories(HomeProductList list) {
        // Returns the field itself, so changes made through it affect the list the tab count is
        // read from.
        return list.categories;
    }

    public static final CategoryAdapter getCategoryAdapter(HomeProductList list) {
        return list.categoryAdapter;
    }
}
