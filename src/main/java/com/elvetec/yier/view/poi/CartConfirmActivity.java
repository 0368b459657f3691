/*
 * Lets the user pick one value per product option group and a quantity, then returns the matching
 * SKU to the caller. The product arrives as a parcelable extra or from saved state, total stock
 * across SKUs is computed, and refreshView draws price, stock label, image and confirm state from
 * selectedSku. Each option group becomes a flow of tags. Picking a tag recomputes which values in
 * the other groups are still in stock, then searches the SKUs for one holding every picked value.
 * Quantity changes from the buttons and the text field are clamped by setCount and the text
 * watcher and copied into selectedSku.count.
 */
package com.elvetec.yier.view.poi;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.event.EmptyMarkerM;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.api.product.mode.AvailableOptionsBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.KeyboardUtils;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.widget.flow.FlowLayout;
import com.elvetec.yier.view.widget.flow.NormalFlowLayout;
import com.elvetec.yier.view.widget.flow.TagAdapter;
import com.elvetec.yier.view.widget.ChoiceTagView;
import com.elvetec.yier.view.widget.OptionGroupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Shared state: selectedSku is the current match, which may be incomplete, and count mirrors the
 * quantity field. product.selectedSku is set equal to selectedSku whenever refreshView or
 * onSaveInstanceState runs.
 */
public class CartConfirmActivity extends SupportActivity {

    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.tv_product_price)
    TextView mPrice;
    @BindView(R.id.tv_product_count)
    TextView mCount;
    @BindView(R.id.iv_convert)
    ImageView mConvert;
    @BindView(R.id.et_number)
    EditText mNumber;
    @BindView(R.id.tv_add)
    TextView mAdd;
    @BindView(R.id.tv_subtract)
    TextView mSubtract;
    @BindView(R.id.tv_discount_price)
    TextView mDiscountPrice;

    private List<Prodcut.SkusBean> skus;
    /**
     * Option groups of the product; its size is the number of picked values a SKU must match for a
     * complete choice.
     */
    private List<AvailableOptionsBean> options;
    /**
     * Group views in display order: color groups are inserted at the front and the others
     * appended.
     */
    private ArrayList<OptionGroupView<AvailableOptionsBean.ValuesBean>> optionGroupViews;
    private boolean fastBuy;
    Prodcut product;

    /**
     * Sum of all SKU stocks, shown in the stock label when no complete SKU is chosen.
     */
    private int total ;
    /**
     * Quantity, kept at least 1 and, while a SKU is selected, at most its stock.
     */
    private int count = 1;
    String coverImage;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cart_confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the bottom slide transitions
        // are set up ahead of super.onCreate; they need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Slide(Gravity.BOTTOM));
            getWindow().setExitTransition(new Slide(Gravity.BOTTOM));
        }
        super.onCreate(savedInstanceState);
        mNumber.setCursorVisible(false);
        KeyboardUtils.addKeyboardListener(this, mNumber, ViewInflater.dpToPx(this, 10.0), new CartNumberFocusListener(this));
        // A fresh start reads the product from the intent; a recreation reads the copy saved by
        // onSaveInstanceState, which includes the last selectedSku.
        if (savedInstanceState == null) {
            product = getIntent().getParcelableExtra("DETAIL_PRODUCT");
        } else {
            product = savedInstanceState.getParcelable("DETAIL_PRODUCT");
        }
        mBtConfirm.setText(R.string.confirm);
        String price = product.price;
        bindPrice(product);
        selectedSku = product.selectedSku;
        // total must be computed before refreshView, which shows it when no complete SKU is
        // chosen.
        computeTotalStock();
        refreshView();
        mConvert.setOnClickListener(new CartShareClickListener(this));
        // Handles EmptyMarkerM events with CartConfirmFinishAction; errors only print their stack
        // trace, and the subscription is removed in onDestroy.
        RxBus.getInstance().subscribe2(this, EmptyMarkerM.class, new CartConfirmFinishAction(this), Throwable::printStackTrace);
        skus = product.skus;
        options = product.availableOptions;
        // Each value is first checked against all SKUs with no filter, so it is enabled when any
        // in-stock SKU contains it. Views are added only after all groups exist, so color groups,
        // inserted at the front, appear first.
        if (options != null) {
            optionGroupViews = new ArrayList<>();
            for (AvailableOptionsBean bean : options) {
                updateAvailability(null, bean.values);
                addOptionGroup(bean);
            }
            for (OptionGroupView<AvailableOptionsBean.ValuesBean> groupView : optionGroupViews) {
                mContainer.addView(groupView);
            }
        }
        // Added after refreshView, so the initial setText above does not run it; later setText
        // calls do.
        mNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Typed quantities take effect only while a SKU is selected.
                if (selectedSku!=null) {
                    try {
                        CartConfirmActivity.this.count = Integer.parseInt(mNumber.getText().toString());
                    } catch (NumberFormatException e) {
                        CartConfirmActivity.this.count = 1;
                        selectedSku.count = CartConfirmActivity.this.count;
                        return;
                    }
                    // Example: with stock 5 the user types 8. A toast is shown and setCount(5)
                    // rewrites the field, which re-enters this watcher with 5 and passes both
                    // checks.
                    if ( CartConfirmActivity.this.count > selectedSku.stock) {
                        ToastUtils.showToast(CartConfirmActivity.this, "数量大于库存了！");
                        setCount(selectedSku.stock);
                    } else if (CartConfirmActivity.this.count < 1) {
                        setCount(1);
                    }
                    selectedSku.count = CartConfirmActivity.this.count;
                }
            }
        });

    }

    /**
     * The promotion is passed only while DateUtils reports it active; otherwise null is passed.
     */
    private void bindPrice(Prodcut prodcut) {
        PriceViewBinder.bindProductSkus(mPrice, mDiscountPrice,
                DateUtils.isPromotionActive(prodcut.promotion) ? prodcut.promotion : null, prodcut, true, 14, 18, 12);
    }

    /**
     * Current SKU match; its isOk flag tells whether every option group is matched. Null when
     * nothing is picked.
     */
    @Nullable
    private Prodcut.SkusBean selectedSku;

    /**
     * Redraws price, stock label, quantity and cover image from selectedSku, and writes
     * selectedSku back into product.
     */
    private void refreshView() {
        if (selectedSku != null) {
            // Confirm is enabled only for a complete match.
            mBtConfirm.setEnabled(selectedSku.isOk);

            coverImage = selectedSku.coverImage;
            // A complete match shows its own stock; otherwise the total across all SKUs is shown.
            mCount.setText(String.format("库存%s件", selectedSku.isOk ? selectedSku.stock : total));

            product.selectedSku = selectedSku;

            // A SKU never given a quantity has count 0, which is shown as 1. Because setText runs
            // the watcher, a stored count above stock is clamped there.
            count = selectedSku.count == 0 ? 1 : selectedSku.count;
            mNumber.setText(String.valueOf(count));

            bindPrice(product);
        } else {
            coverImage = product.coverImage;
            mBtConfirm.setEnabled(false);
            mCount.setText(String.format("库存%s件", total));
            bindPrice(product);
        }
        // Falls back to the product cover when the SKU has none; the size suffix is appended in
        // both cases.
        String imageUrl = (TextUtils.isEmpty(coverImage) ? product.coverImage : coverImage) + HomeConstants.imageSuffix360;
        ImageLoader.loadWithResources(mConvert, imageUrl, R.drawable.ic_goods_empt);
    }


    /**
     * Requires product.skus to be non-null. Example: stocks 3, 0 and 2 give a total of 5. Only a
     * total of 0 disables confirm and shows the sold-out text.
     */
    private void computeTotalStock() {
        if (product != null) {
            List<Prodcut.SkusBean> skus = product.skus;
            total = 0;
            for (Prodcut.SkusBean sku : skus) {
                total += sku.stock;
            }
            if (total == 0) {
                mBtConfirm.setEnabled(false);
                mBtConfirm.setText(R.string.hint_sale_over);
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
     * Clamps to 1..stock, with the upper bound applied only while a SKU is selected, and enables
     * the buttons to match. Example: at 1, subtract passes 0, which becomes 1 with subtract
     * disabled. At stock 4, add passes 5, which becomes 4 with add disabled.
     */
    private void setCount(int count) {
        if (count <= 0) {
            mSubtract.setEnabled(false);
            mAdd.setEnabled(true);
            count = 1;
        } else if (selectedSku != null && count > selectedSku.stock) {
            mSubtract.setEnabled(true);
            mAdd.setEnabled(false);
            count = selectedSku.stock;
        } else {
            mSubtract.setEnabled(true);
            mAdd.setEnabled(true);
        }
        this.count = count;
        // Setting the text runs the watcher, which parses the same value and stores it in
        // selectedSku.count.
        mNumber.setText(String.valueOf(this.count));
        // Keeps the cursor at the end after the text is replaced.
        mNumber.setSelection(mNumber.length());
        if (selectedSku != null) {
            selectedSku.count = this.count;
        }
    }

    @OnClick({R.id.tv_subtract, R.id.bt_confirm, R.id.tv_add, R.id.parent_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_subtract:
                // count is moved by one before setCount clamps it.
                setCount(--count);
                break;
            case R.id.tv_add:
                setCount(++count);
                break;
            case R.id.bt_confirm:
                // Only a selected SKU is returned, as the "sku" extra with RESULT_OK.
                if (product != null && product.selectedSku != null) {
                    Intent intent = new Intent();
                    intent.putExtra("sku", product.selectedSku);
                    setResult(Activity.RESULT_OK, intent);
                    finishSelf();
                }
                break;
        }
    }

    //动态生成每个选项的FlowLayout
    private void addOptionGroup(AvailableOptionsBean bean) {
        // Builds one titled flow of tags. A tag is enabled from value.selected, which holds
        // availability, and checked from value.hidden. Its select listener recomputes availability
        // and the SKU match.
        final OptionGroupView<AvailableOptionsBean.ValuesBean> group = new OptionGroupView<>(this);
        final NormalFlowLayout flow = group.getmFlow();
        group.getmTitle().setText(bean.name);
        final String type = bean.type;//区分是否为颜色全的tag
        group.setTag(type);
        flow.setTag(type);
        group.setBean(bean);
        final List<AvailableOptionsBean.ValuesBean> values = bean.values;
        flow.setDefaultMode(4);
        flow.setHorizontalSpacing(ViewInflater.dpToPx(CartConfirmActivity.this, 20.0));
        flow.setTagAdapter(new TagAdapter<AvailableOptionsBean.ValuesBean>(values) {
            @Override
            public final View getView(FlowLayout parent, AvailableOptionsBean.ValuesBean values) {//列表设置参数显示选项
                final ChoiceTagView tagView;
                // Color values render as 38dp square swatches filled from the value's hex color.
                // Other values render as text tags 34dp high and at least as wide as they are
                // high.
                if ("color".equals(type)) {
                    tagView = new ChoiceTagView(parent.getContext(), Color.parseColor("#" + values.color), true);
                    final int margin = ViewInflater.dpToPx(tagView.getContext(), 38.0);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(margin, margin);
                    tagView.setLayoutParams(layoutParams);
                } else {
                    tagView = new ChoiceTagView(parent.getContext(), Color.WHITE, false);
                    final int height = ViewInflater.dpToPx(tagView.getContext(), 34.0);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                    tagView.setLayoutParams(layoutParams);
                    int dimen = ViewInflater.dpToPx(CartConfirmActivity.this, 7.0);
                    tagView.setPadding(dimen, 0, dimen, 0);
                    tagView.setGravity(Gravity.CENTER);
                    tagView.setMinWidth(height);
                    tagView.setText(values.name);
                    //设置文字颜色
                    ColorStateList colorStateList = parent.getResources().getColorStateList(ThemeHelper.isNightTheme() ? R.color.selector_available_check_night : R.color.selector_available_check);
                    tagView.setTextColor(colorStateList);
                }
                // Unavailable values are shown disabled and unchecked, but hidden is left
                // unchanged, so the check reappears if a later rebuild finds the value available
                // again.
                if (values.selected) {
                    tagView.setEnabled(true);
                    tagView.setChecked(values.hidden);
                } else {
                    tagView.setEnabled(false);
                    tagView.setChecked(false);
                }
                return tagView;
            }
        });
        for (int i = 0; i < values.size(); i++) {//默认选中或者不选中   赋值给 flow.selectedPositions
            // Only the first value with hidden set is preselected, because the loop breaks after
            // it.
            if (values.get(i).hidden) {
                flow.selectedPositions.add(i);
                break;
            }
        }
        flow.setOnSelectListener(new NormalFlowLayout.OnSelectListener() {
            @Override
            public final void onSelected(Set<Integer> selectSet) {
                setCount(1);//重置数量
                // Only the first index in the set is used as the filter for the other groups.
                if (selectSet.size() > 0) {
                    Iterator<Integer> skIt = selectSet.iterator();
                    Integer tag = skIt.next();
                    AvailableOptionsBean.ValuesBean value = (AvailableOptionsBean.ValuesBean) flow.getAdapter().getItem(tag);//选的啥颜色
                    String standerColor = value.name;

                    for (OptionGroupView<AvailableOptionsBean.ValuesBean> g : optionGroupViews) {
                        if (g.getmFlow() != flow) {//只是更新其他选项
                            updateAvailability(standerColor, g.getmFlow().getAdapter().data);
                            //清空，在重新setData
                            g.getmFlow().removeAllViews();
                            g.getmFlow().getAdapter().notifyDataChanged();
                        } else {//当前的更改选择,清除选项库
                            flow.removeAllViews();
                            flow.getAdapter().notifyDataChanged();
                        }
                    }
                } else {//全不选中  重置选项库
                    // With nothing picked in this group the match cannot be complete, so confirm
                    // is disabled and the other groups are reopened to every in-stock value.
                    if (selectedSku != null) {
                        selectedSku.isOk = false;
                    }
                    mBtConfirm.setEnabled(false);
                    //更新选项库
                    for (OptionGroupView<AvailableOptionsBean.ValuesBean> g : optionGroupViews) {
                        if (g.getmFlow() != flow) {
                            updateAvailability(null, g.getmFlow().getAdapter().data);
                            g.getmFlow().removeAllViews();
                            g.getmFlow().getAdapter().notifyDataChanged();
                        } else {
                            flow.removeAllViews();
                            flow.getAdapter().notifyDataChanged();
                        }
                    }
                }
                // Collects the first picked value name of each group, in display order.
                selectedValues.clear();

                //遍历每个OptionGroupView
                for (OptionGroupView<AvailableOptionsBean.ValuesBean> group : optionGroupViews) {
                    List<Integer> selected = group.getmFlow().selectedPositions;
                    if (selected.size() > 0) {
                        Integer pos = selected.get(0);
                        AvailableOptionsBean.ValuesBean value = (AvailableOptionsBean.ValuesBean) group.getmFlow().getAdapter().getItem(pos);
                        Log.e("TAG", "onSelected: " + "已经选中" + value.name);
                        selectedValues.add(value.name);
                    }
                }

                if (!selectedValues.isEmpty()) {//遍历每个Skus
                    // For each SKU, temp gets one entry per picked value found among the SKU's
                    // option values, so temp.size() is the match count. Example with color and
                    // size groups: picking only pink matches (pink, XL) with size 1, a partial
                    // match. Picking pink and XL gives 2, equal to options.size(), a complete
                    // match.
                    boolean partialMatched = false;
                    for (Prodcut.SkusBean sku : skus) {
                        List<Boolean> temp = new ArrayList<>();
                        for (String selectedValue : selectedValues) {
                            for (Prodcut.OptionsBean op : sku.options) {
                                if (TextUtils.equals(op.value, selectedValue)) {
                                    temp.add(true);
                                    break;
                                }
                            }
                        }
                        //第一个包含全部已选值且有库存的sku，先作为未完成的选择显示
                        if (!partialMatched && selectedValues.size() == temp.size() && sku.stock > 0) {
                            // With isOk false, refreshView disables confirm and shows the total
                            // stock; a later SKU can still complete the match.
                            sku.isOk = false;
                            selectedSku = sku;
                            selectedSku.productId = product.id;
                            refreshView();
                            partialMatched = true;
                        }
                        //每个选项都已选中且有库存，选择完成
                        if (options.size() == temp.size() && sku.stock > 0) {
                            Log.e(TAG, "onSelected: " + sku.name);
                            sku.isOk = true;
                            selectedSku = sku;
                            selectedSku.productId=product.id;
                            product.selectedSku=selectedSku;
                            refreshView();
                            //选择数量，价格，
                            if (Integer.parseInt(mNumber.getText().toString()) <= sku.stock) {
                                mBtConfirm.setEnabled(true);
                            }
                            return;
                        }
                    }
                    // Reached when no in-stock SKU matches every group, even if a partial match
                    // was shown.
                    mBtConfirm.setEnabled(false);
                } else {
                    // Nothing is picked in any group, so clearing selectedSku makes refreshView
                    // show the product cover and total stock with confirm disabled.
                    selectedSku = null;
                    refreshView();
                    Log.e("TAG", "onSelected: " + "一个都没有选中。。");
                }
            }

            @Override
            public final void onCheckChanged(int pos, boolean checked) {
                AvailableOptionsBean.ValuesBean value = (AvailableOptionsBean.ValuesBean) group.getmFlow().getAdapter().getItem(pos);
                Log.e("TAG", "onCheckChanged: " + value.name + ";;checked:" + checked);
                // Storing the checked state in hidden lets tags rebuilt by notifyDataChanged keep
                // it.
                value.hidden = checked;
            }
        });
        // Color groups go first, so they are laid out at the top.
        if ("color".equals(group.getTag())) {
            optionGroupViews.add(0, group);
        } else {
            optionGroupViews.add(group);
        }
    }

    /**
     * Picked value names, rebuilt from the groups on every selection.
     */
    ArrayList<String> selectedValues = new ArrayList<>();

    //更新是否可用
    private void updateAvailability(String standerColor, List<AvailableOptionsBean.ValuesBean> values) {
        for (AvailableOptionsBean.ValuesBean value : values) {//values: XXL, XL, L
            if (value != null) {
                String name = value.name;

                for (Prodcut.SkusBean skusBean : skus) {//某个skus单元；
                    List<Prodcut.OptionsBean> options1 = skusBean.options;
                    boolean hasColor = false;//遍历的该设备是否有所选的Color
                    boolean hasSku = false;//该设备是否有value--XL
                    for (Prodcut.OptionsBean optionsBean : options1) {//XL, pink;
                        String optionsValue = optionsBean.value;
                        if (!hasColor && (TextUtils.equals(standerColor, optionsValue) || TextUtils.isEmpty(standerColor))) {
                            hasColor = true;
                        }
                        if (!hasSku && TextUtils.equals(name, optionsValue) && skusBean.stock > 0) {
                            hasSku = true;
                        }
                    }
                    // A match stops the scan with true; if no SKU matches, the value ends false.
                    if (hasColor && hasSku && skusBean.stock > 0) {//都有,跳出循环
                        value.selected = true;
                        break;
                    } else {//不可用
                        value.selected = false;
                    }
                }

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the RxBus subscription made in onCreate.
        RxBus.getInstance().unsubscribe2(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the current match in product so that onCreate can restore it after recreation.
        product.selectedSku = selectedSku;
        savedInstanceState.putParcelable("DETAIL_PRODUCT", product);
        savedInstanceState.putBoolean("FAST_BUY", fastBuy);
        super.onSaveInstanceState(savedInstanceState);
    }


}
