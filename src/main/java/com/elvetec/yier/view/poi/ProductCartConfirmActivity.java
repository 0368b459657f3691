/*
 * Shows a screen that slides in from the bottom, where the user picks one value per option group
 * and a quantity, resolves those picks to a SKU, and returns it as the "sku" result. The product
 * comes from the intent, or from saved state after recreation. Each option group becomes an
 * OptionGroupView with a flow of tags. A pick in one group recomputes which values are still
 * available in the other groups via updateOptionAvailability, then gathers the picked names and
 * searches skuList for a match. selectedSku and quantity are shared by the text watcher, the
 * buttons and refreshSkuView; quantity is kept between 1 and the SKU's stock. Each selection
 * change is broadcast as a SkuSelectionEvent on RxBus.
 */
package com.elvetec.yier.view.poi;

import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.Button;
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
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.KeyboardUtils;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.EmptyMarkerM;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.SkuSelectionEvent;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.widget.ChoiceTagView;
import com.elvetec.yier.view.widget.OptionGroupView;
import com.elvetec.yier.view.widget.flow.FlowLayout;
import com.elvetec.yier.view.widget.flow.NormalFlowLayout;
import com.elvetec.yier.view.widget.flow.TagAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ProductCartConfirmActivity extends SupportActivity {
    @BindView(R.id.ll_container) LinearLayout mContainer;
    @BindView(R.id.tv_product_count) TextView mCount;
    @BindView(R.id.et_number) EditText mNumber;
    @BindView(R.id.tv_subtract) TextView mSubtract;
    @BindView(R.id.tv_add) TextView mAdd;
    @BindView(R.id.tv_product_price) TextView mPrice;
    @BindView(R.id.tv_discount_price) TextView mDiscountPrice;
    @BindView(R.id.iv_convert) ImageView mConvert;
    @BindView(R.id.bt_confirm) Button mBtConfirm;

    /**
     * Null until the option picks resolve to an in-stock SKU; its isOk flag is true only when
     * every option group matched.
     */
    @Nullable private Prodcut.SkusBean selectedSku;
    String coverImage;
    Prodcut product;
    private int quantity = 1;
    /**
     * Sum of stock over all SKUs; it is shown as the stock figure whenever no fully matched SKU
     * exists.
     */
    private int total;
    private boolean fastBuy;

    private List<AvailableOptionsBean> availableOptions;
    private List<Prodcut.SkusBean> skuList;
    /**
     * Holds the picked value name from each group that has a pick, in optionViews order; it is
     * rebuilt on every selection change.
     */
    ArrayList<String> selectedOptionNames = new ArrayList<>();
    /**
     * Holds one view per option group, with any color group kept at index 0.
     */
    private ArrayList<OptionGroupView<AvailableOptionsBean.ValuesBean>> optionViews;

    @Override public final int getLayoutId() {
        return R.layout.activity_cart_confirm;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window features must be requested before content is set, so this runs ahead of
            // super.onCreate.
            getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Slide(Gravity.BOTTOM));
            getWindow().setExitTransition(new Slide(Gravity.BOTTOM));
        }
        super.onCreate(savedInstanceState);
        mNumber.setCursorVisible(false);
        KeyboardUtils.addKeyboardListener(this, mNumber, ViewInflater.dpToPx(this, 10.0),
                new ProductCartNumberFocusListener(this));
        if (savedInstanceState == null) {
            // The same key is written by onSaveInstanceState, together with the current
            // selectedSku, so a recreated screen keeps its pick.
            product = getIntent().getParcelableExtra("DETAIL_PRODUCT");
        } else {
            product = savedInstanceState.getParcelable("DETAIL_PRODUCT");
        }
        mBtConfirm.setText(R.string.confirm);
        String price = product.price;
        bindPrice(product);
        selectedSku = product.selectedSku;
        // total must be computed before refreshSkuView, which shows it when no SKU is ready.
        computeTotalStock();
        refreshSkuView();
        mConvert.setOnClickListener(new CartConvertClickListener(this));
        RxBus.getInstance().subscribe2(this, EmptyMarkerM.class, new CartFinishAction(this), Throwable::printStackTrace);
        // skuList has to be assigned before the loop below, because updateOptionAvailability
        // iterates it.
        skuList = product.skus;
        availableOptions = product.availableOptions;
        if (availableOptions != null) {
            optionViews = new ArrayList<>();
            for (AvailableOptionsBean bean : availableOptions) {
                List<AvailableOptionsBean.ValuesBean> values = bean.values;
                // A null target matches any SKU, so initially a value is enabled when some
                // in-stock SKU has it at all.
                updateOptionAvailability(null, values);
                addOptionGroup(bean);
            }
            // Groups are attached only after all are built, because addOptionGroup may insert the
            // color group at the front.
            for (OptionGroupView<AvailableOptionsBean.ValuesBean> optionView : optionViews) {
                mContainer.addView(optionView);
            }
        }

        mNumber.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The quantity is validated only once a SKU is chosen. Example: with stock 5, typing 8
            // shows a toast and setQuantity(5) rewrites the field, which re-enters this watcher
            // with a valid value. Text that is not a number, such as an empty field, sets the
            // quantity to 1 without rewriting the field.
            @Override public void afterTextChanged(Editable s) {
                if (selectedSku != null) {
                    try {
                        String string = mNumber.getText().toString();
                        quantity = Integer.parseInt(string);
                        if (quantity > selectedSku.stock) {
                            ToastUtils.showToast(ProductCartConfirmActivity.this, "数量大于库存了！");
                            setQuantity(selectedSku.stock);
                        } else if (quantity < 1) {
                            setQuantity(1);
                        }
                        selectedSku.count = quantity;
                    } catch (NumberFormatException e) {
                        quantity = 1;
                        selectedSku.count = quantity;
                        return;
                    }
                }
            }
        });
    }

    private void bindPrice(Prodcut product) {
        // The promotion is passed to the price binder only while DateUtils reports it as active,
        // so an expired promotion shows the plain price.
        boolean promotionActive = DateUtils.isPromotionActive(product.promotion);
        PriceViewBinder.bindProductSkus(mPrice, mDiscountPrice,
                promotionActive ? product.promotion : null,
                product, true, 14, 18, 12);
    }

    /**
     * Refreshes the confirm button, stock label, quantity, price and cover image from selectedSku,
     * or from the product as a whole when none is chosen. A SKU with count 0 starts at quantity 1.
     * Setting the quantity text triggers the watcher registered in onCreate.
     */
    private void refreshSkuView() {
        if (selectedSku != null) {
            mBtConfirm.setEnabled(selectedSku.isOk);
            coverImage = selectedSku.coverImage;
            // The SKU's own stock is shown only when it is fully matched; a partial match still
            // shows the total.
            mCount.setText(String.format("库存%s件", selectedSku.isOk ? selectedSku.stock : total));
            //重新赋值商品选中的sku
            product.selectedSku = selectedSku;
            quantity = selectedSku.count == 0 ? 1 : selectedSku.count;
            mNumber.setText(String.valueOf(quantity));
            bindPrice(product);
        } else {
            coverImage = product.coverImage;
            mBtConfirm.setEnabled(false);
            mCount.setText(String.format("库存%s件", total));
            bindPrice(product);
        }
        // Falls back to the product cover when the SKU has no image of its own.
        String coverUrl = TextUtils.isEmpty(coverImage) ? product.coverImage : coverImage;
        String imageUrl = coverUrl + HomeConstants.imageSuffix360;
        ImageLoader.loadWithResources(mConvert, imageUrl, R.drawable.ic_goods_empt);
    }

    /**
     * Example: SKUs with stock 3, 0 and 2 give a total of 5. If every SKU has 0, confirm is
     * disabled and relabelled as sold out for the whole screen.
     */
    private void computeTotalStock() {
        if (product != null) {
            List<Prodcut.SkusBean> skus = product.skus;
            total = 0;
            for (Prodcut.SkusBean skusBean : skus) {
                total += skusBean.stock;
            }
            if (total == 0) {
                mBtConfirm.setEnabled(false);
                mBtConfirm.setText(R.string.hint_sale_over);
            }
        }
    }

    /**
     * Touches that no child view consumes, such as taps outside the panel, close the screen and
     * the keyboard.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        finishSelf();
        hideKeyboard();
        return super.onTouchEvent(event);
    }

    /**
     * Clamps a requested quantity and updates the steppers. Values of 0 or below become 1 with
     * subtract disabled; values above the selected SKU's stock become that stock with add
     * disabled. Example: stock 3 and request 4 gives 3, with add off. Writing the text re-runs the
     * watcher, and the cursor is moved to the end.
     */
    private void setQuantity(int quantity) {
        if (quantity <= 0) {
            mSubtract.setEnabled(false);
            mAdd.setEnabled(true);
            quantity = 1;
        } else if (selectedSku != null && quantity > selectedSku.stock) {
            mSubtract.setEnabled(true);
            mAdd.setEnabled(false);
            quantity = selectedSku.stock;
        } else {
            mSubtract.setEnabled(true);
            mAdd.setEnabled(true);
        }
        this.quantity = quantity;
        mNumber.setText(String.valueOf(this.quantity));
        mNumber.setSelection(mNumber.length());
        if (selectedSku != null) selectedSku.count = this.quantity;
    }

    @OnClick({ R.id.tv_subtract, R.id.tv_add, R.id.bt_confirm, R.id.parent_container }) public void onClick(
            View view) {
        switch (view.getId()) {
            case R.id.tv_subtract:
                // The field is changed first and setQuantity then clamps it, so pressing subtract
                // at 1 gives 0, which comes back as 1.
                setQuantity(--quantity);
                break;
            case R.id.tv_add:
                setQuantity(++quantity);
                break;
            case R.id.bt_confirm:
                if (product == null || product.selectedSku == null) return;
                Prodcut.SkusBean sku = product.selectedSku;
                int cartCount = CartStore.getCartCount(sku);
                // Adds what is already in the cart to this pick. Example: stock 5, 3 in the cart
                // and 3 chosen gives 6, which exceeds 5, so the result is refused.
                if (cartCount + sku.count > sku.stock) {
                    ToastUtils.showToast(this, "购物车数量大于库存");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("sku", product.selectedSku);
                setResult(RESULT_OK, intent);
                finishSelf();
                break;
        }
    }

    private void addOptionGroup(AvailableOptionsBean bean) {
        OptionGroupView<AvailableOptionsBean.ValuesBean> groupView = new OptionGroupView<>(this);
        final NormalFlowLayout flow = groupView.getmFlow();
        TextView titleView = groupView.getmTitle();
        // The group's type is stored as a tag on both the group and its flow; a type of "color"
        // selects swatch tags and places the group first.
        String colorFlag = bean.type;
        titleView.setText(bean.name);
        groupView.setTag(colorFlag);
        flow.setTag(colorFlag);
        groupView.setBean(bean);
        //为每一个FlowLayout设置适配器
        final List<AvailableOptionsBean.ValuesBean> values = bean.values;
        flow.setDefaultMode(4);
        flow.setHorizontalSpacing(ViewInflater.dpToPx(this, 20.0));
        flow.setTagAdapter(new TagAdapter(values) {
            @Override public final View getView(FlowLayout parent, Object o) {
                AvailableOptionsBean.ValuesBean data = (AvailableOptionsBean.ValuesBean) o;
                ChoiceTagView tag;
                // Color values become square 38dp swatches filled from their hex color; other
                // values become text chips 34dp tall, at least as wide as tall, with text colors
                // that depend on the night theme.
                if ("color".equals(colorFlag)) {
                    tag = new ChoiceTagView(parent.getContext(), Color.parseColor("#" + data.color), true);
                    int tagWidth = ViewInflater.dpToPx(tag.getContext(), 38.0);
                    tag.setLayoutParams(new ViewGroup.LayoutParams(tagWidth, tagWidth));
                } else {
                    tag = new ChoiceTagView(parent.getContext(), Color.WHITE, false);
                    int tagWidth = ViewInflater.dpToPx(tag.getContext(), 34.0);
                    tag.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagWidth));
                    int padding = ViewInflater.dpToPx(ProductCartConfirmActivity.this, 7.0);
                    tag.setPadding(padding, 0, padding, 0);
                    tag.setGravity(Gravity.CENTER);
                    tag.setMinWidth(tagWidth);
                    tag.setText(data.name);
                    Resources resources = parent.getResources();
                    tag.setTextColor(resources.getColorStateList(ThemeHelper.isNightTheme() ? R.color.selector_available_check_night : R.color.selector_available_check));
                }
                // selected is the availability flag set by updateOptionAvailability, and hidden
                // holds the checked state stored by onCheckChanged. An unavailable value is always
                // drawn disabled and unchecked.
                if (data.selected) {
                    tag.setEnabled(true);
                    tag.setChecked(data.hidden);
                } else {
                    tag.setEnabled(false);
                    tag.setChecked(false);
                }
                return tag;
            }
        });
        //initialize checked chip
        for (int i = 0; i < values.size(); i++) {
            AvailableOptionsBean.ValuesBean valuesBean = values.get(i);
            if (valuesBean.hidden) {
                flow.selectedPositions.add(i);
                break;
            }
        }

        flow.setOnSelectListener(new NormalFlowLayout.OnSelectListener() {
            @Override public void onSelected(Set<Integer> selectPosSet) {
                //当选中之后，先设置数量为默认
                setQuantity(1);
                //当选中的时候
                if (selectPosSet.size() > 0) {
                    // Only the first position in the set is read, so each group is treated as
                    // single-choice.
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    Integer integer = iterator.next();
                    TagAdapter selectedAdapter = flow.getAdapter();
                    AvailableOptionsBean.ValuesBean valuesBean = (AvailableOptionsBean.ValuesBean) selectedAdapter.getItem(
                            integer);
                    String clickName = valuesBean.name;
                    // Every other group has its availability recomputed against the clicked name
                    // and its tags rebuilt from the adapter; the clicked group is only redrawn.
                    for (OptionGroupView<AvailableOptionsBean.ValuesBean> optionView : optionViews) {
                        if (optionView.getmFlow() != flow) {
                            updateOptionAvailability(clickName, optionView.getmFlow().getAdapter().data);
                            optionView.getmFlow().removeAllViews();
                            TagAdapter adapter = optionView.getmFlow().getAdapter();
                            adapter.notifyDataChanged();
                            continue;
                        }
                        flow.removeAllViews();
                        flow.getAdapter().notifyDataChanged();
                    }
                } else {
                    //如果当前没有选中任何的规格,那么将selectedSku标记为不可用
                    if (selectedSku != null) {
                        selectedSku.isOk = false;
                    }
                    mBtConfirm.setEnabled(false);
                    //当前没有选中任何的规格
                    for (OptionGroupView<AvailableOptionsBean.ValuesBean> optionView : optionViews) {
                        //获取到的是实际的所有的选项
                        if (optionView.getmFlow() != flow) {
                            updateOptionAvailability(null, optionView.getmFlow().getAdapter().data);
                            optionView.getmFlow().removeAllViews();
                            optionView.getmFlow().getAdapter().notifyDataChanged();
                            continue;
                        }
                        flow.removeAllViews();
                        flow.getAdapter().notifyDataChanged();
                    }
                }
                //获取选中的规格值的名称
                selectedOptionNames.clear();
                for (OptionGroupView optionView : optionViews) {
                    if (optionView.getmFlow().selectedPositions.size() > 0) {
                        Integer integer = (Integer) optionView.getmFlow().selectedPositions.get(0);
                        TagAdapter tagAdapter = optionView.getmFlow().getAdapter();
                        AvailableOptionsBean.ValuesBean valuesBean = (AvailableOptionsBean.ValuesBean) tagAdapter.getItem(integer);
                        Log.e("TAG", "onSelected: 已经选中" + valuesBean.name);
                        selectedOptionNames.add(valuesBean.name);
                    }
                }
                //判断是否匹配SKU
                if (!selectedOptionNames.isEmpty()) {
                    // For each SKU, hasNames gets one entry for each picked name that appears
                    // among its option values.
                    boolean isSelectedX = false;
                    for (Prodcut.SkusBean sku : skuList) {
                        List<Prodcut.OptionsBean> options = sku.options;
                        ArrayList<Boolean> hasNames = new ArrayList<>();
                        for (String selectedOptionName : selectedOptionNames) {
                            for (Prodcut.OptionsBean optionsBean : options) {
                                String curOption = optionsBean.value;
                                if (TextUtils.equals(curOption, selectedOptionName)) {
                                    //将包含的选中项信息保存起来
                                    hasNames.add(true);
                                    break;
                                }
                            }
                        }
                        //第一个包含全部已选规格且有库存的sku
                        if (!isSelectedX && hasNames.size() == selectedOptionNames.size() && sku.stock > 0) {
                            isSelectedX = true;
                            sku.isOk = false;
                            selectedSku = sku;
                            selectedSku.productId = product.id;
                            refreshSkuView();
                            RxBus.getInstance().post(new SkuSelectionEvent(sku, selectedOptionNames, product));
                        }
                        //这边一定是所有的规格都选中了
                        if (availableOptions.size() == hasNames.size() && sku.stock > 0) {
                            //记住了所有的一切信息
                            Log.e(TAG, "onSelected: " + sku.name);
                            sku.isOk = true;
                            selectedSku = sku;
                            selectedSku.productId = product.id;
                            product.selectedSku = selectedSku;
                            refreshSkuView();
                            String numberTxt = mNumber.getText().toString();
                            int editCout = Integer.parseInt(numberTxt);
                            // Confirm is enabled only if the typed quantity fits the matched SKU's
                            // stock.
                            if (editCout <= sku.stock) {
                                mBtConfirm.setEnabled(true);
                            }
                            RxBus.getInstance().post(new SkuSelectionEvent(sku, selectedOptionNames, product));
                            return;
                        }
                    }
                    // Reached when no SKU fully matches the picks, so confirm stays disabled.
                    mBtConfirm.setEnabled(false);
                } else {
                    // With no picks at all, listeners get an event with no SKU or names, and the
                    // view shows the product-level data.
                    RxBus.getInstance().post(new SkuSelectionEvent(null, null, product));
                    //没有任何的选中
                    selectedSku = null;
                    refreshSkuView();
                    Log.e("TAG", "onSelected: 一个都没有选中。。");
                }
            }

            @Override
            public void onCheckChanged(int position, boolean isCheckedV) {
                TagAdapter tagAdapter = flow.getAdapter();
                AvailableOptionsBean.ValuesBean valuesBean = (AvailableOptionsBean.ValuesBean) tagAdapter.getItem(position);
                Log.e("TAG", "onCheckChanged: " + valuesBean.name + ";;checked:" + isCheckedV);
                // The checked state is stored in the value, so getView can redraw the tag as
                // checked after the next notifyDataChanged.
                valuesBean.hidden = isCheckedV;
            }
        });
        //颜色规格排在第一行
        if ("color".equals(groupView.getTag())) {
            optionViews.add(0, groupView);
        } else {
            optionViews.add(groupView);
        }
    }

    /**
     * Marks each value as available when some in-stock SKU has both this value and
     * targetValueName; a null or empty target only needs this value. Example: with SKUs (Red, L,
     * stock 0) and (Blue, L, stock 2), target Red leaves L unavailable, while a null target makes
     * it available. The labelled break stops at the first qualifying SKU; otherwise the flag ends
     * false. Null entries are skipped.
     */
    private void updateOptionAvailability(String targetValueName, List<AvailableOptionsBean.ValuesBean> values) {
        for (AvailableOptionsBean.ValuesBean bean : values) {
            if (null != bean) {
                String curName = bean.name;
                List<Prodcut.SkusBean> skus = skuList;
                FIND:
                for (Prodcut.SkusBean curSkuBean : skus) {
                    List<Prodcut.OptionsBean> options = curSkuBean.options;
                    boolean isSelectedFirst = false;
                    boolean isSelectedSec = false;
                    for (Prodcut.OptionsBean optionsBean : options) {
                        String optionValue = optionsBean.value;
                        //找到对应的SKU
                        if (false == isSelectedFirst &&
                                (TextUtils.equals(targetValueName, optionValue) || TextUtils.isEmpty(targetValueName))) {
                            isSelectedFirst = true;
                        }
                        if (false == isSelectedSec &&
                                TextUtils.equals(curName, optionValue) && curSkuBean.stock > 0) {
                            isSelectedSec = true;
                        }
                    }
                    if (isSelectedFirst && isSelectedSec && curSkuBean.stock > 0) {
                        bean.selected = true;
                        break FIND;
                    }
                    bean.selected = false;
                }
            }
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription registered for this activity in onCreate.
        RxBus.getInstance().unsubscribe2(this);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Copies the current pick into the product before it is saved, so onCreate restores it
        // through product.selectedSku.
        product.selectedSku = selectedSku;
        outState.putParcelable("DETAIL_PRODUCT", product);
        outState.putBoolean("FAST_BUY", fastBuy);
        super.onSaveInstanceState(outState);
    }
}
