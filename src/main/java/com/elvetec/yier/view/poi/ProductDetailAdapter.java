/*
 * Feeds a product detail screen from a single list of DetailItem rows, where each row's type field
 * picks the holder that builds and fills its view. getItemType reads that field and
 * onCreateItemViewHolder maps it to a layout and a holder. bindItem then clears the row's click
 * listener and passes the item to the holder's bindData. Most holders fill their views from
 * item.product only on their first bind and ignore later binds. The header and options holders
 * also subscribe to RxBus events in their constructors, handing themselves to the handlers.
 */
package com.elvetec.yier.view.poi;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.event.PosTypeEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.SkuSelectionEvent;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.AvailableOptionsBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.view.home.PoiDetailEmptyHolder;
import com.elvetec.yier.view.indicator.ImagePagerAdapter;
import com.elvetec.yier.view.indicator.RectPageIndicator;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.ImageParseHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;
import com.elvetec.yier.view.recycler.TextParseHolder;
import com.elvetec.yier.view.recycler.VideoParseHolder;
import com.elvetec.yier.view.widget.ThemeTextView;
import com.elvetec.yier.view.widget.flow.FlowLayout;
import com.elvetec.yier.view.widget.shadow.StrokeArrowDrawable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * <p/>
 * ps:产品详情相关适配器和holder
 */
public final class ProductDetailAdapter extends LoadMoreRecyclerAdapter<DetailItem> {
    /**
     * Handed to each options holder when it is created. The holder keeps that reference, so
     * assigning a new container later does not reach holders already built.
     */
    ViewGroup mContainer;

    @Override
    public final int getItemType(int position) {
        // With an empty list, the base class picks the type and list is not read. Otherwise each
        // row's type is returned unchanged, and it must match a case in onCreateItemViewHolder or
        // it falls to the default branch.
        return list.isEmpty() ? super.getItemType(position) : list.get(position).type;
    }

    @Override
    public final BindableViewHolder<DetailItem> onCreateItemViewHolder(ViewGroup parent, int itemType) {
        BindableViewHolder holder;
        // Each known code gets its own layout and holder. The codes are bare numbers, so a new row
        // type needs both a case here and the matching type on its DetailItem.
        switch (itemType) {
            case 30:
                holder = new ImageParseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_parse_image, parent, false));
                break;
            case 31:
                holder = new TextParseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_parse_text, parent, false));
                break;
            case 36:
                holder = new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_product_title, parent, false));
                break;
            case 41:
                holder = new PoiDetailEmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_divider, parent, false));
                break;
            case 48:
                holder = new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_product_header, parent, false));
                break;
            case 49:
                holder = new BasicInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_product_basic_info, parent, false));
                break;
            case 50:
                // Only this holder receives the adapter's mContainer, which is still null if
                // nothing has assigned it before the first such row is created.
                holder = new NewAvailableOptionsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_product_basic_info_pick, parent, false), mContainer);
                break;
            case 51:
                holder = new ParameterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_product_parameter, parent, false));
                break;
            case 52:
                holder = new IntroduceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_product_introduce, parent, false));
                break;
            case 53:
                holder = new PoiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_product_poi, parent, false));
                break;
            default:
                // Codes above 1000 all share the video holder, so 1001 and 2048 both land here.
                // Any other unknown code, including negative ones, gets a bare View that hides
                // itself on every bind, so the row takes no space.
                if (itemType > 1000) {
                    holder = new VideoParseHolder(ViewInflater.inflate(R.layout.holder_parse_video, parent));
                } else {
                    holder = new BindableViewHolder<DetailItem>(new View(parent.getContext())) {
                        @Override
                        public final void bindData(DetailItem detailItem) {
                            itemView.setVisibility(View.GONE);
                        }
                    };
                }
                break;
        }
        return holder;
    }

    @Override
    public final void bindItem(BindableViewHolder<DetailItem> holder, int position) {
        DetailItem item = list.get(position);
        // Clearing the listener first stops a recycled row from keeping the previous item's click
        // action. PoiHolder sets its listener again inside bindData, so this line must stay before
        // the bindData call.
        holder.itemView.setOnClickListener(null);

        holder.bindData(item);
    }


    /**
     * PS:标题
     */
    static class TitleHolder extends BindableViewHolder<DetailItem> {
        @BindView(R.id.tv_name)
        TextView mTitle;

        public TitleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bindData(DetailItem item) {
            // Sets the title on every bind, unlike the guarded holders below, so a recycled title
            // row always shows its current item.
            mTitle.setText(item.title);
        }
    }

    /**
     * PS:轮播图
     */
    static class HeaderHolder extends BindableViewHolder<DetailItem> {
        /**
         * After each rebuild in bindData, this holds the first entry of images.
         */
        String cover;
        @BindView(R.id.vp_img)
        ViewPager mPager;
        @BindView(R.id.indicator)
        RectPageIndicator mIndicator;
        /**
         * Starts empty, so the first bind never takes the early return in bindData.
         */
        List<String> images = new ArrayList<>();
        ImagePagerAdapter pagerAdapter;

        public HeaderHolder(View view) {
            super(view);
            // Both handlers are built around this holder, so events are delivered to the instance
            // that subscribed; subscription errors are only printed.
            RxBus.getInstance().subscribe2(view.getContext(), SkuSelectionEvent.class, new HeaderCoverUpdateHandler(this), Throwable::printStackTrace);
            RxBus.getInstance().subscribe2(itemView.getContext(), PosTypeEvent.class, new PagerPositionHandler(this), Throwable::printStackTrace);
        }

        @Override
        public final void bindData(DetailItem item) {
            // Skips the rebuild only when the product returns the very same list object; an equal
            // but new list still rebuilds the pager.
            if (images != null && !images.isEmpty() && images == item.product.images) return;

            images = item.product.images;
            // Needs at least one image, because a null or empty list makes this line throw before
            // any view changes.
            cover = images.get(0);

            // A single image gets no indicator: a size of 1 hides it, while a size of 2 or more
            // shows it.
            if (images.size() < 2) {
                mIndicator.setVisibility(View.GONE);
            } else {
                mIndicator.setVisibility(View.VISIBLE);
            }

            // A fresh pager adapter is built for each new list, and its page listener is built
            // around this holder.
            pagerAdapter = new ImagePagerAdapter(images);
            pagerAdapter.pageListener = new IndicatorPageChangeListener(this);
            mPager.setAdapter(pagerAdapter);
            mIndicator.setViewPager(mPager);
        }
    }

    /**
     * PS:基本信息
     */
    static class BasicInfoHolder extends BindableViewHolder<DetailItem> {
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_product_price)
        TextView mPrice;
        @BindView(R.id.flow_service)
        FlowLayout mFlow;

        @BindView(R.id.tv_discount_price)
        TextView mDPrice;
        @BindView(R.id.tv_discount_name)
        TextView mDName;
        @BindView(R.id.tv_discount_label)
        ThemeTextView mDLabel;
        @BindView(R.id.discount_container)
        ViewGroup mContainer;

        /**
         * Non-null after the first bind, and serves as the once-only guard for bindData.
         */
        private Prodcut product;

        @Override
        public final void bindData(DetailItem item) {
            // Later binds, even for another product, leave the views as the first bind set them.
            if (product != null) return;
            product = item.product;
            mName.setText(product.name);
            String price = product.price;
            ViewTextHelper.setPrice(mPrice, price);

            List<String> services = product.services;
            // Cleared before adding, so service tags never pile up; a null or empty list leaves
            // the flow empty.
            mFlow.removeAllViews();
            if (services != null && !services.isEmpty()) {
                for (String s : services) {
                    TextView tv = (TextView) ViewInflater.inflate(R.layout.view_service_info, mFlow);
                    tv.setText(s);
                    mFlow.addView(tv);
                }
            }
            // Passes the price views, the promotion and the product to the shared binder, which
            // the options holder also calls with its own matching views.
            PriceViewBinder.bindPromotionBanner(mPrice, mDName, mDLabel, mDPrice, mContainer, product.promotion, product);
        }

        public BasicInfoHolder(View itemView) {
            // The lines below use bound fields, so those fields must already be set when this
            // super call returns.
            super(itemView, (byte) 0);
            mFlow.setHorizontalSpacing(0);
            mDLabel.setDayBg(new StrokeArrowDrawable(itemView.getContext(), false));
            mDLabel.setNightBg(new StrokeArrowDrawable(itemView.getContext(), true));
        }
    }

    /**
     * PS:可选选项展示框
     */
    static class NewAvailableOptionsHolder extends BindableViewHolder<DetailItem> {
        @BindView(R.id.tv_property_hint)
        TextView mHint;
        @BindView(R.id.tv_property)
        TextView mProperty;
        Prodcut product;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_product_price)
        TextView mPrice;
        @BindView(R.id.tv_discount_price)
        TextView mDPrice;
        @BindView(R.id.tv_discount_name)
        TextView mDName;
        @BindView(R.id.tv_discount_label)
        ThemeTextView mDLabel;
        @BindView(R.id.discount_container)
        ViewGroup mContainer;
        @BindView(R.id.flow_service)
        FlowLayout mFlow;
        @BindView(R.id.available_container)
        ViewGroup mAvailableContainer;

        /**
         * Collects option names, not value names, and is rebuilt from empty each time the options
         * list changes.
         */
        List<String> selectedNames;
        /**
         * The last options list processed. It is compared by reference to decide whether the value
         * flags need recomputing.
         */
        private List<AvailableOptionsBean> availableOptions;
        List<String> selectedValues;
        private List<Prodcut.SkusBean> skus;
        ViewGroup mBuyContainer;

        public NewAvailableOptionsHolder(final View itemView, ViewGroup container) {
            super(itemView, (byte) 0);
            mBuyContainer = container;
            selectedNames = new ArrayList<>();
            // The handler is built around this holder, and subscription errors are only printed.
            RxBus.getInstance().subscribe2(itemView.getContext(), SkuSelectionEvent.class, new OptionsSelectedHandler(this), Throwable::printStackTrace);
            mFlow.setHorizontalSpacing(0);
            mDLabel.setDayBg(new StrokeArrowDrawable(itemView.getContext(), false));
            mDLabel.setNightBg(new StrokeArrowDrawable(itemView.getContext(), true));
        }

        @Override
        public final void bindData(DetailItem item) {
            // The name and the service tags are filled only on the first bind, while the price
            // block and the option state below are refreshed on every bind.
            if (product == null) {
                product = item.product;
                mName.setText(product.name);
                mFlow.removeAllViews();
                List<String> services = product.services;
                if (services != null && !services.isEmpty()) {
                    for (String s : services) {
                        TextView tv = (TextView) ViewInflater.inflate(R.layout.view_service_info, mFlow);
                        tv.setText(s);
                        mFlow.addView(tv);
                    }
                }
            }
            PriceViewBinder.bindPromotionBanner(mPrice, mDName, mDLabel, mDPrice, mContainer, product.promotion, product);

            // Any status other than onsale, null included, shows the no-sale hint and skips
            // setting the click listener below.
            if (product != null && !TextUtils.equals("onsale", product.status)) {
                mHint.setText(R.string.hint_no_sale);
            } else {
                // A chosen SKU takes priority over recomputing the options. The hint switches, and
                // product.names is shown joined by commas, so Red and XL become Red,XL.
                if (product != null && product.selectedSku != null) {
                    mHint.setText(R.string.hint_selected);
                    String join = TextUtils.join(",", product.names);
                    mProperty.setText(join);
                } else if (product != null && availableOptions != product.availableOptions) {
                    skus = product.skus;
                    availableOptions = product.availableOptions;
                    if (availableOptions != null) {
                        selectedNames.clear();
                        for (AvailableOptionsBean availableOption : availableOptions) {
                            for (AvailableOptionsBean.ValuesBean value : availableOption.values) {
                                if (value != null) {
                                    String valueName = value.name;
                                    // flag the value when an in-stock SKU offers it
                                    for (Prodcut.SkusBean skuBean : skus) {
                                        boolean selectable = false;
                                        boolean selected = false;
                                        for (Prodcut.OptionsBean optionsBean : skuBean.options) {
                                            String bselectedValue = optionsBean.value;
                                            if (!selectable && (TextUtils.equals(null, bselectedValue) || TextUtils.isEmpty(null))) {
                                                selectable = true;
                                            }
                                            if (!selected && TextUtils.equals(valueName, bselectedValue)) {
                                                selected = true;
                                            }
                                        }
                                        // Stock must also be above zero, so a SKU offering Red
                                        // with stock 0 is passed over, while one with stock 3 ends
                                        // the search.
                                        if (selectable && selected && skuBean.stock > 0) {
                                            value.selected = true;
                                            break;
                                        }
                                        // Each failing SKU writes false and a passing one breaks
                                        // out with true, so a value ends true only if some SKU
                                        // passes. With an empty skus list the loop never runs and
                                        // the flag keeps its earlier value.
                                        value.selected = false;
                                    }
                                }
                            }
                            // Adds each option's own name once, whatever its values, so the
                            // options Color and Size give Color,Size below.
                            selectedNames.add(availableOption.name);
                        }
                        String join = TextUtils.join(",", selectedNames);
                        mProperty.setText(join);
                        // A null options list skips this whole block and leaves the hint and
                        // property text unchanged.
                        mHint.setText(R.string.hint_unselect);
                    }
                }

                // Set on every on-sale bind, even when neither branch above ran, and replaces the
                // earlier listener with one built around this holder.
                mAvailableContainer.setOnClickListener(new OptionsClickListener(this));
            }
        }
    }

    /**
     * PS:参数显示框
     */
    static class ParameterHolder extends BindableViewHolder<DetailItem> {
        @BindView(R.id.flow_container)
        FlowLayout mFlow;
        /**
         * Null until the first bind; once set, it is the once-only guard.
         */
        private List<Prodcut.OptionsBean> options;

        public ParameterHolder(View itemView) {
            super(itemView);
            mFlow.setDefaultMode(3);
            mFlow.setExactCount(2);
            mFlow.setVerticalSpacing(0);
        }

        @Override
        public final void bindData(DetailItem item) {
            // Runs once per holder, so later binds add nothing and rows are never duplicated in
            // mFlow.
            if (options == null ) {
                options = item.product.specifications;
                // Sorts the specs shortest first by the combined length of name and value, so Size
                // plus L (5) comes before Material plus Cotton (14). The sorted list is then
                // flattened back, and each spec is turned into a view and added. With no scheduler
                // given, the chain runs on the calling thread during this bind.
                Observable.from(options).toSortedList((lhs, rhs) -> (lhs.name + lhs.value).length() - (rhs.name + rhs.value).length())
                        .flatMap(Observable::from)
                        .map(new SpecificationInflateFunc(this))
                        .subscribe(new SpecificationAddHandler(this), (Action1<Throwable>) Throwable::printStackTrace);
            }
        }
    }

    /**
     * Ps:介绍
     */
    static class IntroduceHolder extends BindableViewHolder<DetailItem> implements View.OnClickListener {
        @BindView(R.id.iv_product_logo)
        ImageView mLogo;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_product_des)
        TextView mDes;
        @BindView(R.id.ll_expand)
        ViewGroup mArrowContainer;
        @BindView(R.id.iv_arrow)
        ImageView mArrow;
        private Prodcut product;
        /**
         * Whether the description shows in full. It starts from product.available and is read by
         * the pre-draw listener.
         */
        boolean expanded;

        public IntroduceHolder(View itemView) {
            super(itemView);
            // Binds the fields explicitly through ButterKnife's binding for this holder.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public final void bindData(DetailItem item) {
            // Only the first product ever bound is shown; later binds return here.
            if (product != null) return;

            product = item.product;
            Prodcut.BrandBean brand = product.brand;
            if (brand != null) {
                mName.setText(brand.name);
                // The name and the logo share this holder's onClick, which opens the brand detail
                // for the stored product.
                mName.setOnClickListener(this);
                final String logo = brand.logoImage;
                if (!TextUtils.isEmpty(logo)) {
                    ImageLoader.loadWithPlaceholderRes(mLogo, logo, R.drawable.shape_empt);
                    mLogo.setOnClickListener(this);
                } else {
                    mLogo.setVisibility(View.GONE);
                    mLogo.setOnClickListener(null);
                }

                mDes.setText(brand.text);
                expanded = product.available;
                // The line count is known only after layout, so the check waits for the next
                // pre-draw and unregisters itself first so that it runs once.
                mDes.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mDes.getViewTreeObserver().removeOnPreDrawListener(this);
                        // More than four lines, for example 5, shows the expand arrow unless the
                        // text is already expanded; four lines or fewer hides it.
                        if (mDes.getLineCount() > 4 && !expanded) mArrowContainer.setVisibility(View.VISIBLE);
                        else mArrowContainer.setVisibility(View.GONE);
                        // Clamps to four lines unless expanded is set, which lifts the layout's
                        // limit. Returning true lets this frame draw.
                        mDes.setMaxLines(expanded ? Integer.MAX_VALUE : 4);
                        return true;
                    }
                });
                // The expand listener is built around this holder.
                mArrowContainer.setOnClickListener(new ExpandDescriptionClickListener(this));
            } else {
                // Without a brand, the expand arrow is hidden and no text or listeners are set.
                mArrowContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Reached only from the name and logo listeners, which are set only when the product
            // has a brand.
            Navigator.openProductBrandDetail(itemView.getContext(), product.brand);
        }

    }

    /**
     * Ps:Poi信息
     */
    static class PoiHolder extends BindableViewHolder<DetailItem> {
        @BindView(R.id.iv_poi_logo)
        ImageView mLogo;
        @BindView(R.id.tv_poi_name)
        TextView mPoiName;
        @BindView(R.id.tv_poi_catogary)
        TextView mPoiCatogary;

        /**
         * Set on the first bind and then kept, which guards the one-time fill below.
         */
        ShopBean shop;

        public PoiHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bindData(DetailItem item) {
            if (shop == null) {
                // Requires product.shop to be non-null; the shop's logo, categories and name are
                // set only this once.
                shop = item.product.shop;
                ImageLoader.loadWithPlaceholderRes(mLogo, shop.logoImage, R.drawable.shape_empt);
                mPoiCatogary.setText(shop.hotCategories);
                mPoiName.setText(shop.name);
            }
            // Re-attached on every bind, because bindItem clears the row's listener just before
            // bindData runs.
            itemView.setOnClickListener(new PoiClickListener(this));
        }
    }

}
