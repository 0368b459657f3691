/*
 * Lets the user confirm a purchase of the selected SKU of a product passed in the launching
 * intent. It loads the shop's shipping address, shows the product, its price and any running
 * promotion, and keeps a quantity that the add and subtract buttons and the number field all
 * change. Every quantity change ends in updateTotalPrice. Committing builds one order with one
 * item, creates it on the server, maps the reply to order ids and requests payment charges, whose
 * result goes to OrderPayAction.
 */
package com.elvetec.yier.view.poi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.poi.mode.PostOrder;
import com.elvetec.yier.api.poi.mode.PostOrderIds;
import com.elvetec.yier.api.poi.mode.PostOrders;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.product.mode.Promotion;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.event.EmptyMarkerM;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.ViewTextHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderConfirmActivity extends SupportActivity {

    @BindView(R.id.tv_total_price)
    TextView mTotalPrice;
    @BindView(R.id.tv_product_price)
    TextView mTvPrice;
    @BindView(R.id.tv_product_count)
    TextView mTvCount;
    @BindView(R.id.tv_product_category)
    TextView mTvCategory;

    @BindView(R.id.tv_product)
    TextView mTvProduct;

    @BindView(R.id.iv_product)
    ImageView mIvProduct;
    @BindView(R.id.iv_product_logo)
    ImageView mIvProductLogo;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_name2)
    TextView mTvProductName2;

    @BindView(R.id.tv_discount_price)
    TextView mDPrice;
    @BindView(R.id.discount_single_container)
    ViewGroup mDSingleConstainer;
    @BindView(R.id.tv_discount_single_name)
    TextView mDSingleName;
    @BindView(R.id.tv_promotion)
    TextView mPromotion;

    @BindView(R.id.container_add_address)
    ViewGroup mContainerAdd;

    @BindView(R.id.container_detail_address)
    ViewGroup mContainerDetail;

    @BindView(R.id.tv_receiver)
    TextView mReceiver;
    @BindView(R.id.tv_phone)
    TextView mPhone;
    @BindView(R.id.tv_address)
    TextView mAddress;

    DetailOrderList orderList;
    List<String> orderIds;

    @BindView(R.id.et_number)
    EditText mNumber;

    @BindView(R.id.tv_add)
    TextView mAdd;
    @BindView(R.id.tv_subtract)
    TextView mSubtract;

    @BindView(R.id.tv_commit)
    TextView mCommit;

    @BindView(R.id.et_leave_msg)
    EditText mEtMsg;
    /**
     * The product's selected SKU, set in onCreate; the text watcher, setQuantity, updateTotalPrice
     * and the commit all read it, and the promotion lookup writes a promotion id and price into
     * it.
     */
    private Prodcut.SkusBean sku;
    /**
     * Null until an address is loaded or returned; commit refuses to go on while it is null.
     */
    private Address.AddressBean address;
    Prodcut product;
    /**
     * Current order quantity, sent as the item count on commit; setQuantity keeps it between 1 and
     * the SKU stock.
     */
    private int quantity = 1;

    @BindView(R.id.tv_title)
    TextView mTitle;
    List<String> optionNames;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a product under DETAIL_PRODUCT the activity closes before touching any view.
        product = getIntent().getParcelableExtra("DETAIL_PRODUCT");
        if (product == null) {
            finish();
            return;
        }
        mTitle.setText(R.string.confirm_order);
        loadShopAddress();
        setBackListener();
        addLayoutListener(getWindow().getDecorView());

        ShopBean bean = product.shop;
        ImageLoader.loadShop(bean, mIvProduct);
        mTvProduct.setText(bean.name);

        sku = product.selectedSku;

        // The SKU's own cover image is preferred; the product cover is used when it is empty.
        String path = sku.coverImage;
        if (TextUtils.isEmpty(path)) path = product.coverImage;
        ImageLoader.loadWithResources(mIvProductLogo, path, R.drawable.ic_goods_empt);
        TextView mTvName = mTvProductName;
        TextView mTvVpnName = mTvProductName2;
        String mName = sku.name;
        Promotion mPromotion = product.promotion;
        if (mTvName != null) {
            mTvName.setText(mName);
            if (mTvVpnName != null) {
                // The promotion tag shows only when getPromotionStatus returns 3 for the
                // promotion's validity window; the same test below decides whether the promotion
                // reaches the price binder.
                if (mPromotion != null && DateUtils.getPromotionStatus
                        (mPromotion.validFrom, mPromotion.validTo) == 3) {
                    this.mPromotion.setVisibility(View.VISIBLE);
                    this.mPromotion.setText(mPromotion.name);
                } else {
                    this.mPromotion.setVisibility(View.GONE);
                }
                // Once mTvName is measured, the part of the name that does not fit moves to the
                // second name view.
                ViewTextHelper.showOverflowText(mTvName, mTvVpnName, mName);
            }
        }

        // Each SKU option is mapped through OptionValueFunc, and the collected list goes to
        // OrderCategoryAction; no scheduler is set, so this runs on the calling thread.
        Observable<String> optionOb = Observable.from(sku.options).map(OptionValueFunc.INSTANCE);
        optionOb.toList().subscribe(new OrderCategoryAction(this), Throwable::printStackTrace);

        // 判断是否显示产品原价
        TextView productPrice = mTvPrice;
        TextView promotionPrice = mDPrice;
        Prodcut product = this.product;
        if (product.promotion == null || DateUtils.getPromotionStatus(product.promotion
                .validFrom, product.promotion.validTo) != 3) {
            PriceViewBinder.bindProductSkus(productPrice, promotionPrice, null, product,
                    false, 0, 0, 0);
        } else {
            PriceViewBinder.bindProductSkus(productPrice, promotionPrice, product.promotion,
                    product, false, 0, 0, 0);
        }
        // 以及优惠价
        if(DateUtils.isPromotionActive((product.promotion)) && product.promotion.skus != null){
            for(Prodcut.SkusBean bean1 : product.promotion.skus){
                if(bean1.id == sku.id){
                    sku.promotionId = product.promotion.id;
                    sku.promotionPrice = bean1.price;
                    break;
                }
            }
        }

        mDSingleConstainer.setVisibility(View.GONE);


        // A stored count of 0 is shown as 1, so the screen never starts at zero.
        quantity = sku.count;
        if (quantity == 0) quantity = 1;
        mTvCount.setText(String.format(getString(R.string.text_count), quantity == 0 ? 1 : quantity));

        mNumber.setText(String.valueOf(quantity));
        updateTotalPrice(sku);

        mNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Text that is empty or not a number counts as 1 without being written back, so
                // the field can stay blank while the total uses 1.
                if (sku == null) return;
                try {
                    quantity = Integer.parseInt(mNumber.getText().toString());
                } catch (NumberFormatException e) {
                    quantity = 1;
                }
                // Over-stock input is clamped to stock, but not below 1, and written back. setText
                // re-enters this watcher, which then sees a value within that bound.
                if (quantity > Math.max(sku.stock, 1)) {
                    ToastUtils.showCenterToast(OrderConfirmActivity.this,"数量大于库存了！");
                    // Example: with stock 5, input 8 shows the toast and writes 5; with stock 0
                    // the bound is 1, so any input above 1 becomes 1.
                    quantity = Math.max(sku.stock, 1);
                    mNumber.setText(String.valueOf(quantity));
                    mNumber.setSelection(mNumber.getText().length());
                }
                // A typed 0 is replaced with 1, and the cursor is put after that single digit.
                if (quantity == 0) {
                    quantity = 1;
                    mNumber.setText(String.valueOf(quantity));
                    mNumber.setSelection(1);
                }
                mTvCount.setText(String.format(getString(R.string.text_count), quantity));
                updateTotalPrice(sku);
            }
        });

        // OrderFinishAction handles an EmptyMarkerM posted on the bus; the subscription is keyed
        // to this activity and removed in onDestroy.
        RxBus.getInstance().subscribe2(this, EmptyMarkerM.class
                , new OrderFinishAction(this), Throwable::printStackTrace);
    }

    public void addLayoutListener(View main) {
        // The listener is called on every global layout of the given view's tree and is given both
        // the activity and that view.
        main.getViewTreeObserver().addOnGlobalLayoutListener(new InputFocusLayoutListener(this, main));
    }

    private void updateTotalPrice(Prodcut.SkusBean sku) {
        String price;
        // A non-empty promotion price, set in onCreate, wins over the SKU's normal price.
        if (TextUtils.isEmpty(sku.promotionPrice)) {
            price = sku.price;
        } else {
            price = sku.promotionPrice;
        }
        try {
            // formatAmount combines the unit price with the quantity; the result is split at the
            // decimal point so the parts can be sized separately.
            String decimal = ViewTextHelper.formatAmount(price, quantity);
            String[] numbers = String.valueOf(decimal).split("\\.");
            if (numbers.length == 2) {
                String price3;
                String price1 = numbers[0];
                SpannableString price2 = new SpannableString(price1);
                // The integer part is drawn at 18dp and the fraction at 14dp, and a one-digit
                // fraction is padded: a result of 25.5 shows as the total hint, a large 25, a dot
                // and a smaller 50.
                price2.setSpan(new AbsoluteSizeSpan(18, true),
                        0, price1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                price3 = numbers[1];
                if (price3.length() == 1) {
                    price3 = TextUtils.concat(price3, "0").toString();
                }
                SpannableString price4 = new SpannableString(price3);
                price4.setSpan(new AbsoluteSizeSpan(14, true),
                        0, price3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTotalPrice.setText(TextUtils.concat(getString(R.string.total_hint), price2, ".", price4));
            } else {
                // Without exactly one dot, the chosen unit price string is shown as it is.
                mTotalPrice.setText(price);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while formatting clears the total text rather than leaving an old value.
            mTotalPrice.setText(null);
        }

    }

    private void loadShopAddress() {
        // The reply goes to AddressLoadCallback and errors to handleError, and the loading dialog
        // is shown as the request starts.
        Subscription sub = ApiClient.subscribeResultWithStart(ApiClient.getUserService().shopAddress()
                , new AddressLoadCallback(this), this::handleError, this::showLoadingDialog);
        addSubscription(sub);
    }

    /**
     * Null shows the add-address prompt; otherwise the detail block is filled with the recipient,
     * the phone, and the city, district and street.
     */
    final void setAddress(Address.AddressBean bean) {
        this.address = bean;
        if (bean == null) {
            mContainerAdd.setVisibility(View.VISIBLE);
            mContainerDetail.setVisibility(View.GONE);
        } else {
            mContainerAdd.setVisibility(View.GONE);
            mContainerDetail.setVisibility(View.VISIBLE);
            mReceiver.setText(String.format(getString(R.string.receiver_hint), bean.recipient));
            mPhone.setText(bean.cellNumber);
            mAddress.setText(String.format(getString(R.string.address_hint), bean.city, bean.district, bean.street));
        }
    }


    @OnClick({R.id.tv_subtract, R.id.tv_add, R.id.tv_commit
            , R.id.container_detail_address, R.id.container_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_subtract:
                setQuantity(quantity - 1);
                break;
            case R.id.tv_add:
                setQuantity(quantity + 1);
                break;
            case R.id.tv_commit:
                if (address == null) {
                    ToastUtils.showCenterToast(this,"请先添加收货地址");
                    return;
                }
                // The request carries one order for the product's shop with a single item: the SKU
                // id, the quantity and whatever promotion id the SKU holds after the onCreate
                // lookup.
                PostOrders orders = new PostOrders();
                orders.shippingAddressId = address.id;

                ArrayList<PostOrder> orderList = new ArrayList<>();
                PostOrder order = new PostOrder();
                order.shopId = product.shop.id;
                order.comments = mEtMsg.getText().toString().trim();
                ArrayList<PostOrder.ItemsBean> beans = new ArrayList<>();
                beans.add(new PostOrder.ItemsBean(sku.id, quantity, sku.promotionId));
                order.items = beans;
                orderList.add(order);

                orders.orders = orderList;
                // 创建订单、获取id
                addSubscription(ApiClient.prepareRequest(ApiClient.getUserService()
                        .orderCreate(orders), new DismissLoadingAction(this))
                        .map(new OrderToIdsFunc(this))
                        .flatMap((PostOrderIds ids) -> ApiClient.handleResponse(ApiClient.getUserService()
                                .paymentCharges(ids)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OrderPayAction(this), this::handleError));
                break;
            case R.id.container_detail_address:
                // 跳转地址管理
                Navigator.openAddressList(this);
                break;
            case R.id.container_add_address:
                // 跳转添加地址
                Navigator.openAddAddress(this);
                break;
        }
    }

    /**
     * Clamps value to the range 1 to stock and sets the buttons to match. The lower bound is
     * tested first, so with a stock of 0 the result is still 1, and without a SKU only that bound
     * applies. Example: with quantity 3 and stock 3, tapping add gives 4, which is cut to 3 and
     * disables add.
     */
    private void setQuantity(int value) {
        int result = value;
        if (result <= 1) {
            result = 1;
            mSubtract.setEnabled(false);
            mAdd.setEnabled(true);
        } else if (sku != null && result >= sku.stock) {
            result = sku.stock;
            mSubtract.setEnabled(true);
            mAdd.setEnabled(false);
        } else {
            mSubtract.setEnabled(true);
            mAdd.setEnabled(true);
        }
        quantity = result;
        // Setting the text also fires the text watcher, which parses the same value and updates
        // the total again.
        mNumber.setText(String.valueOf(this.quantity));
        mTvCount.setText(String.format(getString(R.string.text_count), quantity));

        mNumber.setSelection(mNumber.length());
        if (sku != null) {
            sku.count = quantity;
            updateTotalPrice(sku);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe2(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned activity ends here, whatever its request code: a returned address with a
        // non-zero id is shown directly, and otherwise the shop address is reloaded from the
        // server.
        Address.AddressBean b = null;
        if (data != null) {
            b = data.getParcelableExtra("ADDRESS_BEAN");
        }
        if (b == null || b.id == 0) {
            loadShopAddress();
        } else {
            setAddress(b);
        }
    }
}
