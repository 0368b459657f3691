/*
 * Lets the user pick a product variant and a quantity, then add the choice to the cart or go to
 * order confirmation. onCreate restores the product from the intent or from saved state and sums
 * stock across all SKUs. It then builds one tag row per option type, with colour first. Tapping a
 * tag recomputes which values in the other rows still have an in-stock SKU, collects the chosen
 * value of every row and searches the SKU list for a match; a match updates price, stock text,
 * image and the buy button. The quantity is kept between 1 and the selected SKU's stock by
 * setCount and by the text watcher, and both write it back into selectedSku.count. RxBus
 * subscriptions made in onCreate are dropped in onDestroy.
 */
package com.elvetec.yier.view.poi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.product.mode.AvailableOptionsBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.util.CountBadgeBase;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.FlyToCartHelper;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.KeyboardUtils;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.EmptyMarkerM;
import com.elvetec.yier.event.ProductSkuEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.SkuSelectionEvent;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.widget.ChoiceTagView;
import com.elvetec.yier.view.widget.OptionGroupView;
import com.elvetec.yier.view.widget.flow.FlowLayout;
import com.elvetec.yier.view.widget.flow.NormalFlowLayout;
import com.elvetec.yier.view.widget.flow.TagAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ProductConfirmActivity extends SupportActivity {
    /**
     * Sum of stock over all SKUs. It is computed only when the product is on sale, and is shown as
     * the stock figure whenever no usable SKU is chosen.
     */
    private int total;
    /**
     * Image of the current SKU; refreshSelection falls back to the product image when it is null
     * or empty.
     */
    String coverImage;

    /**
     * Quantity the user wants. It starts at 1, and setCount keeps it at 1 or more and no higher
     * than the selected SKU's stock.
     */
    private int count = 1;

    @BindView(R.id.tv_subtract) TextView mSubtract;
    @BindView(R.id.ll_container) LinearLayout mContainer;
    @BindView(R.id.tv_buy) TextView mBtConfirm;
    @BindView(R.id.tv_product_price) TextView mPrice;
    @BindView(R.id.tv_product_count) TextView mCount;
    @BindView(R.id.tv_discount_price) TextView mDiscountPrice;
    @BindView(R.id.iv_convert) ImageView mConvert;
    @BindView(R.id.et_number) EditText mNumber;
    @BindView(R.id.tv_add) TextView mAdd;
    @BindView(R.id.tv_add_cart) TextView mAddCart;
    @BindView(R.id.cart_container) ViewGroup mCartContainer;
    @BindView(R.id.cart_count) TextView mCartCount;

    /**
     * SKU matching the current option choice, or null. Its isOk flag is true only when every
     * option row is chosen, the SKU has stock and the product is on sale.
     */
    @Nullable private Prodcut.SkusBean selectedSku;
    Prodcut product;

    private List<Prodcut.SkusBean> skus;
    private List<AvailableOptionsBean> options;
    /**
     * One view per option type. A colour group is inserted at index 0, so selectedValues lists the
     * colour first.
     */
    private ArrayList<OptionGroupView<AvailableOptionsBean.ValuesBean>> optionGroups;

    /**
     * Read from the intent and written back on save, together with the product.
     */
    private boolean fastBuy;
    private FlyToCartHelper cartAnimator;// 动画帮助类

    @Override
    public final int getLayoutId() {
        return R.layout.activity_product_confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 如果在安卓 5.0+上则设置 Activity Transition为 Slide
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            this.getWindow().setEnterTransition(new Slide(Gravity.BOTTOM));
            this.getWindow().setExitTransition(new Slide(Gravity.BOTTOM));
        }

        super.onCreate(savedInstanceState);

        // Views are first used here, after super.onCreate has run.
        mNumber.setCursorVisible(false);
        KeyboardUtils.addKeyboardListener(this, mNumber, ViewInflater.dpToPx(this, 10.0), new ConfirmNumberFocusListener(this));
        // A ProductSkuEvent, which this screen itself posts after a cart add, is handled by
        // ConfirmRefreshAction.
        RxBus.getInstance().subscribe2(this, ProductSkuEvent.class, new ConfirmRefreshAction(this), Throwable::printStackTrace);

        // Saved state takes precedence over the intent so that a recreated screen keeps the SKU
        // that onSaveInstanceState put into the product.
        if (savedInstanceState == null) {
            product = getIntent().getParcelableExtra("DETAIL_PRODUCT");
            fastBuy = getIntent().getBooleanExtra("FAST_BUY", false);
        } else {
            product = savedInstanceState.getParcelable("DETAIL_PRODUCT");
            fastBuy = savedInstanceState.getBoolean("FAST_BUY", false);
        }
        mBtConfirm.setText(R.string.just_buy_it);
        bindPrice(product);//绑定价格到控件上

        // updateStockState must run before refreshSelection, because the stock text shows total
        // when no usable SKU is selected.
        selectedSku = product.selectedSku;
        updateStockState();
        refreshSelection();

        mConvert.setOnClickListener(new ConfirmConvertClickListener(this));

        // An EmptyMarkerM event on the bus is handled by ConfirmFinishAction.
        RxBus.getInstance().subscribe2(this, EmptyMarkerM.class, new ConfirmFinishAction(this), Throwable::printStackTrace);

        // skus must be set before any option row can fire, since the selection listeners search
        // it.
        skus = product.skus;//sku商品
        options = product.availableOptions;//规则 [颜色,尺寸]
        // With no options no rows are built and optionGroups stays null.
        if (options != null) {// 如果这个商品有 availableOptions才进行添加
            optionGroups = new ArrayList<>();
            for (AvailableOptionsBean option : options) {
                addOptionGroup(option);
            }
            // 将上面准备的optionGroups添加到这个容器中
            for (OptionGroupView<AvailableOptionsBean.ValuesBean> groupView : optionGroups) {
                mContainer.addView(groupView);
            }
        }


        //这里监听EditText数量的改变
        mNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed quantity is only checked while a SKU is selected; otherwise the text
                // is left as typed.
                if (selectedSku != null) {
                    try {
                        count = Integer.parseInt(mNumber.getText().toString());
                    } catch (NumberFormatException ex) {
                        count = 1;
                        selectedSku.count = count;
                        return;
                    }
                    // Example: stock 5 and the user types 8, so a toast appears and setCount(5)
                    // rewrites the text to 5. That rewrite re-enters this watcher with a valid
                    // value.
                    if (count > selectedSku.stock) {
                        ToastUtils.show(ProductConfirmActivity.this, "数量大于库存了！");
                        setCount(selectedSku.stock);
                    } else if (count < 1) {
                        setCount(1);
                    }
                    // count now holds the clamped value, because setCount has already updated the
                    // field.
                    selectedSku.count = count;
                }
            }
        });
    }

    /**
     * Builds the fly-to-cart helper lazily on first use and reuses it after that; reset is passed
     * straight to flyToCart.
     */
    final void animateCart(boolean reset) {
        if (cartAnimator == null) {
            cartAnimator = new FlyToCartHelper(new CountBadgeBase() {
                @Override
                public final View getAnchorView() {
                    // The flying view is a fresh 24dp copy of the current product image on a white
                    // background.
                    ImageView iv = new ImageView(ProductConfirmActivity.this);
                    int size = ViewInflater.dpToPx(ProductConfirmActivity.this, 24.0);
                    iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                    iv.setImageDrawable(mConvert.getDrawable());
                    iv.setBackgroundColor(Color.WHITE);
                    return iv;
                }

                @Override
                public final View getTargetView() {
                    return mAddCart;
                }

                @Override
                public final View getStartView() {
                    return mCartContainer;
                }

                @Override
                public final TextView getCountView() {
                    return mCartCount;
                }

                @Override
                public final void rotateView(View view, ValueAnimator animator) {
                    super.rotateView(view, animator);
                    float fraction = animator.getAnimatedFraction();// 获取当前动画进度值
                    // Once the animation reaches its end, ConfirmFinishRunnable is posted 180 ms
                    // later.
                    if (fraction >= 1) {
                        mConvert.postDelayed(new ConfirmFinishRunnable(ProductConfirmActivity.this), 180);
                    }
                }
            });
        }

        cartAnimator.flyToCart(reset);
    }

    private void bindPrice(Prodcut product) {
        int dp18 = 18;
        int dp14 = 14;
        int dp12 = 12;

        // The promotion is passed only while DateUtils reports it as active, and null otherwise.
        // The sizes 14, 18 and 12 are passed as they stand.
        PriceViewBinder.bindProductSkus(mPrice, mDiscountPrice,
                DateUtils.isPromotionActive(product.promotion) ? product.promotion : null,
                product, true, dp14, dp18, dp12);// 绑定价格
    }

    /**
     * Syncs image, stock text, price and the buy button with selectedSku, and resets the quantity
     * to 1. Example: a usable SKU with stock 7 shows 库存7件; an unusable SKU or no SKU shows the
     * summed total.
     */
    private void refreshSelection() {
        if (selectedSku != null) {
            mBtConfirm.setEnabled(selectedSku.isOk);
            coverImage = selectedSku.coverImage;
            mCount.setText(String.format("库存%s件", selectedSku.isOk ? selectedSku.stock : total));
            // The selection is copied into the product so the buy button and saved state see it.
            product.selectedSku = selectedSku;
            bindPrice(product);

        } else {
            coverImage = product.coverImage;
            mBtConfirm.setEnabled(false);
            mCount.setText(String.format("库存%s件", total));
            bindPrice(product);
        }
        // Appends the 360 image suffix to whichever cover is non-empty, SKU first and then
        // product.
        String convertUrl = (TextUtils.isEmpty(coverImage) ? product.coverImage : coverImage) + HomeConstants.imageSuffix360;
        ImageLoader.loadWithResources(mConvert, convertUrl, R.drawable.ic_goods_empt);
        setCount(1);
    }

    /**
     * A product whose status is not onsale is blocked from purchase and from the cart, and total
     * stays at its last value. Otherwise total is summed, for example stocks 3, 0 and 2 give 5,
     * and a total of 0 disables buying.
     */
    private void updateStockState() {
        if (product != null) {
            if (!TextUtils.equals(product.status, "onsale")) {// 商品 是否已经下架了
                mBtConfirm.setEnabled(false);
                mBtConfirm.setText(R.string.hint_no_sale);//立即购买变成已下架
                mAddCart.setVisibility(View.GONE);// 下架就不能添加
            } else {
                total = 0;
                List<Prodcut.SkusBean> skus = product.skus;
                for (Prodcut.SkusBean skusBean : skus) {
                    total += skusBean.stock;// 库存量
                }
                if (total == 0) {
                    mBtConfirm.setEnabled(false);
                    mBtConfirm.setText(R.string.hint_sale_over);//库存用完了
                }
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finishSelf();
        hideKeyboard();
        return super.onTouchEvent(event);
    }

    /**
     * Clamps the requested quantity and sets the plus and minus buttons for the edge reached.
     * Example: with stock 3, a request of 4 becomes 3 and disables plus; a request of 0 becomes 1
     * and disables minus.
     */
    private void setCount(int count) {
        if (count <= 0) {
            count = 1;
            mSubtract.setEnabled(false);
            mAdd.setEnabled(true);
        } else if (selectedSku != null && count > selectedSku.stock) {
            mSubtract.setEnabled(true);
            mAdd.setEnabled(false);
            count = selectedSku.stock;
        } else {
            mSubtract.setEnabled(true);
            mAdd.setEnabled(true);
        }
        this.count = count;

        // Setting the text fires the quantity watcher again with the clamped value, and the cursor
        // is moved to the end.
        mNumber.setText(String.valueOf(this.count));
        mNumber.setSelection(mNumber.length());

        if (selectedSku != null) {
            selectedSku.count = this.count;
        }
    }

    @OnClick({R.id.tv_subtract, R.id.tv_add, R.id.tv_add_cart, R.id.tv_buy, R.id.cart_container, R.id.parent_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subtract:// 减少数量
                // The pre-decrement or pre-increment changes the field first, and setCount then
                // clamps it back into range.
                setCount(--count);
                break;
            case R.id.tv_add:// 增加数量
                setCount(++count);
                break;
            case R.id.cart_container:
                Navigator.openCart(this);
                break;
            case R.id.tv_add_cart:
                int i = count;// 数量
                // Adding is refused unless the SKU is usable and the cart amount plus this amount
                // stays within stock. Example: stock 5 with 3 already in the cart and 3 requested
                // gives 6, which is over 5, so the item is not added.
                if (selectedSku != null && selectedSku.isOk) {// 规格是可用的才进行判断
                    Prodcut.SkusBean skusBean = selectedSku;
                    skusBean.productId = product.id;
                    skusBean.count = i;// 数量
                    int quantity = CartStore.getCartCount(skusBean);
                    if (i + quantity > skusBean.stock) {
                        ToastUtils.show(this, "购物车数量大于库存了");
                    } else {
                        CartStore.addItem(skusBean);
                        // The posted ProductSkuEvent also reaches this activity's own
                        // ConfirmRefreshAction subscription.
                        RxBus.getInstance().post(new ProductSkuEvent(skusBean));
                    }
                } else {
                    ToastUtils.show(this, "请完善商品属性");
                }
                // Tracking runs whether or not the item was added.
                AnalyticsTracker.trackBuyNowClick(product);

                break;
            case R.id.tv_buy:// 购买去 【订单页面】
                // This checks product.selectedSku, which refreshSelection keeps equal to the field
                // while a SKU is selected.
                if (product != null && product.selectedSku != null) {// 必须是有值的
                    Navigator.openOrderConfirm((Context) this, product);
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart animation is triggered with reset false on every resume.
        animateCart(false);
    }

    /******OPTIONS*****/
    private void addOptionGroup(AvailableOptionsBean bean) {
        OptionGroupView<AvailableOptionsBean.ValuesBean> groupView = new OptionGroupView<>(this);
        final NormalFlowLayout fl = groupView.getmFlow();
        groupView.getmTitle().setText(bean.name);

        final String type = bean.type;
        groupView.setTag(type);
        fl.setTag(type);
        groupView.setBean(bean);

        final List<AvailableOptionsBean.ValuesBean> optionItems = bean.values;
        fl.setDefaultMode(4);
        fl.setHorizontalSpacing(ViewInflater.dpToPx(this, 20.0));// 间隔距离是20
        fl.setTagAdapter(new TagAdapter<AvailableOptionsBean.ValuesBean>(optionItems) {
            @Override
            public final View getView(FlowLayout parent, AvailableOptionsBean.ValuesBean item) {
                ChoiceTagView child;

                if ("color".equals(type)) {// 颜色
                    // Colour values become 38dp swatches parsed from '#' plus item.color. Other
                    // values become text boxes 34dp tall with a theme-dependent colour selector.
                    child = new ChoiceTagView(parent.getContext(), Color.parseColor("#" + item.color), true);
                    int dp38 = ViewInflater.dpToPx(child.getContext(), 38.0);
                    child.setLayoutParams(new ViewGroup.LayoutParams(dp38, dp38));// 大小是38
                } else {// 尺寸的box
                    child = new ChoiceTagView(parent.getContext(), Color.WHITE, false);
                    int dp32 = ViewInflater.dpToPx(child.getContext(), 34.0);
                    child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp32));
                    int dp7 = ViewInflater.dpToPx(ProductConfirmActivity.this, 7.0);
                    child.setPadding(dp7, 0, dp7, 0);
                    child.setGravity(Gravity.CENTER);
                    child.setMinWidth(dp32);
                    child.setText(item.name);
                    ColorStateList colors;
                    if (ThemeHelper.isNightTheme()) {
                        colors = parent.getResources().getColorStateList(R.color.selector_available_check_night);
                    } else {
                        colors = parent.getResources().getColorStateList(R.color.selector_available_check);
                    }
                    child.setTextColor(colors);
                }
                // 可用的选项才能按保存的状态选中
                if (item.selected) {
                    child.setEnabled(true);
                    if (item.hidden) {
                        child.setChecked(true);
                    } else {
                        child.setChecked(false);
                    }
                } else {
                    child.setEnabled(false);
                    child.setChecked(false);
                }

                return child;
            }

        });

        //选择其中一个为默认
        for (int i = 0; i < optionItems.size(); i++) {
            AvailableOptionsBean.ValuesBean optionItem = optionItems.get(i);
            if (optionItem.hidden) {
                fl.selectedPositions.add(i);
                break;//只有处理第一个为true的
            }
        }

        fl.setOnSelectListener(new NormalFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> positions) {
                // With a value chosen here, each value in the other rows is enabled only if some
                // SKU with stock contains both the chosen value and that value. Example: SKUs
                // red/S with stock 2, red/M with stock 0 and blue/M with stock 1, and red is
                // chosen: S stays enabled and M is disabled.
                if (positions.size() > 0) { //有选中相应的值
                    // 获取选中的 下标值
                    Integer index = positions.iterator().next();
                    AvailableOptionsBean.ValuesBean valuesBean = (AvailableOptionsBean.ValuesBean) fl.getAdapter().getItem(index);
                    String sKeyword = valuesBean.name;

                    // 遍历其他组，按选中的值和库存更新各选项是否可用
                    for (OptionGroupView<AvailableOptionsBean.ValuesBean> group : optionGroups) {
                        if (group.getmFlow() != fl) {// 不是我自己
                            List<AvailableOptionsBean.ValuesBean> data = group.getmFlow().getAdapter().data;
                            for (AvailableOptionsBean.ValuesBean valuesBean1 : data) {
                                if (valuesBean1 != null) {
                                    String s = valuesBean1.name;
                                    for (Prodcut.SkusBean sku : skus) {
                                        boolean hasSearchOne = false, hasSearchTwo = false;
                                        List<Prodcut.OptionsBean> optionsBeanList = sku.options;

                                        for (Prodcut.OptionsBean optionsBean : optionsBeanList) {
                                            String value = optionsBean.value;

                                            // 该sku包含选中的值
                                            boolean b = TextUtils.equals(sKeyword, value);

                                            if (!hasSearchOne) {
                                                if (b || TextUtils.isEmpty(sKeyword)) {
                                                    hasSearchOne = true;
                                                }
                                            }
                                            // 该sku包含此选项且有库存
                                            if (!hasSearchTwo) {
                                                boolean b1 = TextUtils.equals(s, value);
                                                if (b1 && sku.stock > 0) {// 此处判断库存
                                                    hasSearchTwo = true;
                                                }
                                            }
                                        }

                                        // The loop stops at the first matching SKU; when none
                                        // matches, the flag keeps the false set by the last SKU
                                        // checked.
                                        if (hasSearchOne && hasSearchTwo && sku.stock > 0) {//有库存才是可用的
                                            valuesBean1.selected = true;

                                            //一个sku符合条件即可
                                            break;
                                        } else {
                                            valuesBean1.selected = false;
                                        }
                                    }
                                }
                            }
                            //清除显示数据重新添加
                            group.getmFlow().removeAllViews();
                            group.getmFlow().getAdapter().notifyDataChanged();

                        } else {
                            fl.removeAllViews();
                            fl.getAdapter().notifyDataChanged();
                        }
                    }
                } else {// 没有选中任何值
                    // Clearing this row's choice makes the current SKU unusable and disables
                    // buying.
                    if (selectedSku != null) {
                        selectedSku.isOk = false;
                    }
                    mBtConfirm.setEnabled(false);

                    for (OptionGroupView<AvailableOptionsBean.ValuesBean> group : optionGroups) {
                        if (group.getmFlow() != fl) {// 不是我自己
                            List<AvailableOptionsBean.ValuesBean> data = group.getmFlow().getAdapter().data;
                            for (AvailableOptionsBean.ValuesBean valuesBean1 : data) {
                                if (valuesBean1 != null) {

                                    String s = valuesBean1.name;
                                    for (Prodcut.SkusBean sku : skus) {
                                        boolean hasSearchOne = false, hasSearchTwo = false;

                                        List<Prodcut.OptionsBean> optionsBeanList = sku.options;
                                        for (Prodcut.OptionsBean optionsBean : optionsBeanList) {
                                            String value = optionsBean.value;

                                            // With the keyword null, TextUtils.isEmpty(null) is
                                            // true, so hasSearchOne is always set and a value
                                            // stays enabled if any in-stock SKU contains it. In
                                            // the red/S example, clearing colour enables M again
                                            // through blue/M.
                                            boolean b = TextUtils.equals(null, value);

                                            if (!hasSearchOne) {
                                                if (b || TextUtils.isEmpty(null)) {
                                                    hasSearchOne = true;
                                                }
                                            }
                                            // 该sku包含此选项且有库存
                                            if (!hasSearchTwo) {
                                                boolean b1 = TextUtils.equals(s, value);
                                                if (b1 && sku.stock > 0) {// 此处判断库存
                                                    hasSearchTwo = true;
                                                }
                                            }
                                        }

                                        if (hasSearchOne && hasSearchTwo && sku.stock > 0) {//代表是一个有效组合
                                            valuesBean1.selected = true;
                                            //一个sku符合条件即可
                                            break;
                                        } else {//否则无效
                                            valuesBean1.selected = false;
                                        }
                                    }

                                }
                            }
                            //清除显示数据重新添加
                            group.getmFlow().removeAllViews();
                            group.getmFlow().getAdapter().notifyDataChanged();

                        } else {
                            fl.removeAllViews();
                            fl.getAdapter().notifyDataChanged();
                        }
                    }
                }

                // 清空集合
                selectedValues.clear();

                // 收集每组当前选中的值
                for (OptionGroupView<AvailableOptionsBean.ValuesBean> group : optionGroups) {
                    if (group.getmFlow().selectedPositions.size() > 0) {//有选中当前的
                        Integer integer = group.getmFlow().selectedPositions.get(0);
                        AvailableOptionsBean.ValuesBean la = (AvailableOptionsBean.ValuesBean) group.getmFlow().getAdapter().getItem(integer);
                        Log.e("TAG", "onSelected: 已经选中" + la.name);
                        selectedValues.add(la.name);
                    }
                }

                //根据selectedValues判断出当前的SKU是否可用
                if (!selectedValues.isEmpty()) {
                    boolean isFind = false;
                    // For each SKU, boostValues counts how many selected values appear among its
                    // options.
                    for (Prodcut.SkusBean sku : skus) {
                        ArrayList<Boolean> boostValues = new ArrayList<>();
                        for (String value : selectedValues) {
                            List<Prodcut.OptionsBean> optionsBeanList = sku.options;
                            for (Prodcut.OptionsBean optionsBean : optionsBeanList) {
                                String value1 = optionsBean.value;
                                boolean equals = TextUtils.equals(value1, value);
                                if (equals) {
                                    boostValues.add(true);
                                    break;//已经被找到，再返回开始下一个
                                }
                            }
                        }

                        //第一个包含全部选中值且有库存的sku先作为当前sku显示
                        if (!isFind) {
                            if (boostValues.size() == selectedValues.size() && sku.stock > 0) {
                                sku.isOk = false;
                                selectedSku = sku;
                                isFind = true;

                                refreshSelection();
                                RxBus.getInstance().post(new SkuSelectionEvent(sku, selectedValues, product));
                            }
                        }
                        //在售商品每个规则都选中且有库存，即可使用
                        if (options.size() == boostValues.size() && sku.stock > 0 && TextUtils.equals(product.status, "onsale")) {
                            Log.e(TAG, "onSelected: " + sku.name);
                            sku.isOk = true;
                            selectedSku = sku;
                            product.selectedSku = selectedSku;
                            //进一步刷新信息
                            refreshSelection();
                            //购买超过库存不能下单
                            if (Integer.parseInt(mNumber.getText().toString()) <= sku.stock) {
                                mBtConfirm.setEnabled(true);
                            }
                            return;
                        }
                    }
                    //没有可用的sku
                    mBtConfirm.setEnabled(false);
                } else {// 空
                    // When no row has a choice, an event with null SKU and values is posted, and
                    // the screen falls back to the product image and total stock.
                    RxBus.getInstance().post(new SkuSelectionEvent(null, null, product));

                    selectedSku = null;
                    refreshSelection();
                    Log.e("TAG", "onSelected: 一个都没有选中。。");
                }
            }

            @Override
            public void onCheckChanged(int index, boolean checked) {
                AvailableOptionsBean.ValuesBean check = (AvailableOptionsBean.ValuesBean) fl.getAdapter().getItem(index);
                Log.e("TAG", "onCheckChanged: " + check.name + ";;checked:" + checked);

                // The checked state is stored in the hidden flag, which the adapter reads on each
                // rebuild, so checks survive removeAllViews.
                check.hidden = checked;
            }

        });

        // 颜色组放到第一个
        if ("color".equals(groupView.getTag())) {
            optionGroups.add(0, groupView);
        } else {
            optionGroups.add(groupView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe2(this);
    }


    /**
     * Chosen value names of all rows; it is cleared and refilled on each selection change.
     */
    ArrayList<String> selectedValues = new ArrayList<>();// 存储选中的值

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writing selectedSku into the product lets onCreate restore the selection through
        // product.selectedSku. The keys must match those read there.
        product.selectedSku = selectedSku;
        outState.putParcelable("DETAIL_PRODUCT", product);
        outState.putBoolean("FAST_BUY", fastBuy);
        super.onSaveInstanceState(outState);
    }
}
