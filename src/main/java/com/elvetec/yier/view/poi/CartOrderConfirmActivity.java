/*
 * Shows a cart checkout screen, then creates and pays the orders for it. onCreate reads the
 * products passed in the intent and lists them per shop, sums a total price and requests a
 * shipping address. Tapping commit builds one PostOrder per list entry and chains order creation,
 * id extraction and a payment request. The chosen address lives in `address`: showAddress sets it,
 * onActivityResult feeds it, and commit refuses to proceed while it is null. The RxBus
 * subscription made in onCreate is released in onDestroy under the same key.
 */
package com.elvetec.yier.view.poi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.poi.mode.PostOrder;
import com.elvetec.yier.api.poi.mode.PostOrders;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.event.EmptyMarkerM;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.poi.holder.OrderShopHolder;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CartOrderConfirmActivity extends SupportActivity {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_address)
    TextView mAddress;
    @BindView(R.id.tv_phone)
    TextView mPhone;
    @BindView(R.id.tv_receiver)
    TextView mReceiver;
    @BindView(R.id.container_add_address)
    ViewGroup mContainerAdd;
    @BindView(R.id.container_detail_address)
    ViewGroup mContainerDetail;
    @BindView(R.id.tv_total_price)
    TextView mTotalPrice;
    @BindView(R.id.tv_commit)
    TextView mCommit;

    @BindView(R.id.rv_orders)
    RecyclerView mRecycler;

    private OrderProductAdapter adapter;
    /**
     * Null means no shipping address is known yet; it switches the header to the add-address
     * container and blocks commit.
     */
    private Address.AddressBean address;
    /**
     * Products read from the intent extra in onCreate; commit reads adapter.list instead, which
     * holds the same items after setItems.
     */
    ArrayList<Prodcut> products;

    DetailOrderList orderDetail;
    List<String> orderIds;
    List<String> remarks;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cart_order_confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish keeps the remaining setup from touching views or starting
        // requests on a screen that is closing.
        products = getIntent().getParcelableArrayListExtra("products");
        if (products == null || products.isEmpty()) {
            finish();
            return;
        }
        mTitle.setText(R.string.confirm_order);
        // Shows a loading dialog while the address request runs, and routes failures to
        // handleError.
        loadShopAddress();
        setBackListener();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderProductAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setItems(products);
        //set total price
        try {
            // Each SKU costs its promotion price when that string is non-empty, else its regular
            // price, times its count. For example, price "12.5" with count 2 and no promotion adds
            // 25.0; with promotion price "10" it adds 20.0.
            double allPrice = 0;
            for (Prodcut product : products) {
                List<Prodcut.SkusBean> skus = product.shop.skus;
                for (Prodcut.SkusBean sku : skus) {
                    double price = Double.parseDouble(sku.price);
                    if (sku.promotion != null && !TextUtils.isEmpty(sku.promotion.price)){
                        price = Double.parseDouble(sku.promotion.price);
                    }
                    allPrice += price * sku.count;
                }
            }
            String formatPrice = String.valueOf(ViewTextHelper.formatDecimal(1, allPrice));
            // The total view is only set when the formatted value has exactly one decimal point.
            // For example, "45.5" gives "45" at 18sp and "5" padded to "50" at 14sp, so the text
            // reads the hint followed by 45.50.
            String[] priceArray = formatPrice.split("\\.");
            if (priceArray.length == 2) {
                int size = 18;
                String intPart = priceArray[0];
                SpannableString spanPartInt = new SpannableString(intPart);
                spanPartInt.setSpan(new AbsoluteSizeSpan(size, true), 0, intPart.length(), size);
                int smallSize = 14;
                String floatPart = priceArray[1];
                //keep 2 decimals
                if (floatPart.length() == 1)
                    floatPart = floatPart + "0";
                SpannableString spanPartFloat = new SpannableString(floatPart);
                spanPartFloat.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, floatPart.length(), size);
                mTotalPrice.setText(TextUtils.concat(getString(R.string.total_hint), spanPartInt, ".", spanPartFloat));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTotalPrice.setText(null);
        }
        // Registered with this activity as the key; unsubscribe2 in onDestroy removes it by that
        // same key.
        RxBus.getInstance().subscribe2(this, EmptyMarkerM.class, new CartOrderFinishAction(this), Throwable::printStackTrace);
    }

    private void loadShopAddress() {
        addSubscription(ApiClient.subscribeResultWithStart(
                ApiClient.getUserService().shopAddress(),
                new CartOrderAddressLoadedAction(this),
                this::handleError, this::showLoadingDialog));
    }

    /**
     * One handler for all three bound views; it dispatches on the view id.
     */
    @OnClick({R.id.container_add_address, R.id.container_detail_address, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_add_address:
                Navigator.openAddAddress(this);
                break;
            case R.id.container_detail_address:
                Navigator.openAddressList(this);
                break;
            case R.id.tv_commit:
                // An order needs a shipping address id, so nothing is sent until one is set.
                if (address == null) {
                    ToastUtils.showCenterToast(this, "请先添加收货地址");
                    return;
                }
                // Each list entry becomes one PostOrder carrying that shop's id, its message as
                // comments, and one item per SKU (id, count, and promotion id or null). All SKUs
                // also go into one flat list for the id-mapping step.
                PostOrders orders = new PostOrders();
                orders.shippingAddressId = address.id;
                ArrayList<PostOrder> postOrders = new ArrayList<>();
                final ArrayList<Prodcut.SkusBean> skus = new ArrayList<>();
                List<Prodcut> products = adapter.list;
                for (Prodcut product : products) {
                    PostOrder order = new PostOrder();
                    order.shopId = product.shop.id;
                    order.comments = product.shop.message;
                    ArrayList<PostOrder.ItemsBean> items = new ArrayList<>();
                    List<Prodcut.SkusBean> shopSkuList = product.shop.skus;
                    for (Prodcut.SkusBean sku : shopSkuList) {
                        skus.add(sku);
                        items.add(new PostOrder.ItemsBean(sku.id, sku.count,
                                sku.promotion == null ? null : sku.promotion.id));
                    }
                    order.items = items;
                    postOrders.add(order);
                }
                orders.orders = postOrders;
                // Runs on the io scheduler and delivers on the main thread. The created orders are
                // mapped to ids using the collected SKUs, then flatMapped into the payment
                // request, so payment only starts after creation succeeds. Any error in the chain
                // reaches handleError.
                addSubscription(ApiClient.prepareRequest(ApiClient.getUserService().orderCreate(orders), //create shop order
                        new CartOrderHideLoadingAction(this))
                        .map(new CartOrderListToIdsFunc(this, skus))
                        .flatMap(new CartOrderPaymentFunc(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CartOrderPayAction(this), this::handleError));
                break;
            default:
                break;
        }
    }

    /**
     * Stores the address before the branch, so commit always sees the address that is currently on
     * screen.
     */
    final void showAddress(Address.AddressBean address) {
        this.address = address;
        if (address == null) {
            mContainerAdd.setVisibility(View.VISIBLE);
            mContainerDetail.setVisibility(View.GONE);
        } else {
            mContainerAdd.setVisibility(View.GONE);
            mContainerDetail.setVisibility(View.VISIBLE);
            mReceiver.setText(String.format(getString(R.string.receiver_hint), address.recipient));
            mPhone.setText(address.cellNumber);
            mAddress.setText(String.format(getString(R.string.address_hint), address.city, address.district, address.street));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe2(this);
    }

    /**
     * Runs for any request or result code. A missing extra, a null intent or an address id of 0
     * reloads the address from the server instead of keeping the old one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Address.AddressBean address = null;
        if (data != null){
            address = data.getParcelableExtra("ADDRESS_BEAN");
        }
        if (address == null || address.id == 0)
            loadShopAddress();
        else
            showAddress(address);
    }

    /**
     * Renders each list entry, one shop with its SKUs, using OrderShopHolder.
     */
    final class OrderProductAdapter extends LoadMoreRecyclerAdapter<Prodcut> {
        @Override
        public final BindableViewHolder<Prodcut> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new OrderShopHolder(ViewInflater.inflate(R.layout.layout_cart_order_confirm, parent));
        }
    }
}
