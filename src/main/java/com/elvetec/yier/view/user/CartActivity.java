/*
 * Shows the cart as a two-column grid. On create, on resume and on a new intent, it sends the
 * locally stored cart skus to the server and marks each returned sku as sellable or not. It then
 * binds that list, or, when nothing comes back, a hot-search product list headed by an empty-cart
 * row. The adapter's selection set is the state shared by the select-all boxes, the delete and
 * move-to-favorites buttons and the long-press dialog. Each of these then calls updateTotals,
 * which recomputes the price, the unit count and the per-shop product list that checkout hands on.
 * Edit mode, toggled from the title, swaps the bottom bar and makes each row show count controls
 * and a variant link whose confirm-screen result comes back through onActivityResult.
 */
package com.elvetec.yier.view.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.home.mode.HotSearch;
import com.elvetec.yier.api.poi.mode.SkuListBean;
import com.elvetec.yier.api.product.mode.ProductIds;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.event.ProductSkuEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.CountControlLayout;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.home.CartItemSpacingDecoration;
import com.elvetec.yier.view.home.SkusVieHolder;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.ItemListeners;
import com.elvetec.yier.view.recycler.SelectionAdapter;
import com.elvetec.yier.view.widget.StrikeTextView;
import com.elvetec.yier.view.widget.ThemeTextView;
import com.elvetec.yier.view.widget.TintButton;
import com.elvetec.yier.view.widget.TintTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 购物车
 * <p>
 * 购物车为空时显示热搜商品列表
 */
public final class CartActivity extends SupportActivity {

    public static final Companion Companion = new Companion();

    /**
     * Created lazily by findViewCached; maps view ids to the views already found.
     */
    private HashMap viewCache;

    //条目类型
    private static int TYPE_NO_RESULT = 0x400400;
    /**
     * These type values only need to be distinct; getItemType maps sku id -2, id -1 and every
     * other id onto them.
     */
    private static int TYPE_CART_ITEM = 0x000100;
    public static int TYPE_PRODUCT = 0x000101;

    CartAdapter cartAdapter = new CartAdapter();

    /**
     * Filled once by showEmptyState from the hot-search response and reused for every later empty
     * state; index 0 holds the id -2 header row.
     */
    final ArrayList<Prodcut.SkusBean> hotSearchItems = new ArrayList<>();

    //等待返回结果的Sku项
    Prodcut.SkusBean selectedSku;
    //待删除的Item
    ArrayList<Prodcut.SkusBean> pendingRemovals;
    //待结算的商品
    ArrayList<Prodcut> calculateProducts;
    /**
     * Built on the first long-press and reused; showDeleteDialog replaces its listeners on each
     * call so they act on the current item.
     */
    private BulbAlertDialog deleteDialog;

    /**
     * True while a cart refresh request is in flight, so overlapping calls such as onInitViews
     * followed by onResume send only one request.
     */
    boolean refreshing;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public final void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        setTitleText("购物车");
        ((TextView) findViewCached(R.id.tv_title_text)).setText(null);


        // Event type 4 reloads the cart; the selection is cleared first so no stale sku takes part
        // in the merge inside refreshCart2.
        RxBus.getInstance().subscribe2(this, ProductSkuEvent.class, event -> {
            if (((ProductSkuEvent) event).type == 4) {
                //重新加载前清空选择项
                cartAdapter.getSelectedItems().clear();
                refreshCart2();
            }
        }, LoadErrorPrinter.printer);

        ((CheckBox) findViewCached(R.id.cb_all_normal)).setOnClickListener(v -> {
            ((CheckBox) findViewCached(R.id.cb_all_select)).setChecked(((CheckBox) findViewCached(R.id.cb_all_normal)).isChecked());
            // The two select-all boxes mirror each other: the clicked one copies its state to the
            // other, then every row is selected or the selection is cleared.
            if (((CheckBox) findViewCached(R.id.cb_all_normal)).isChecked()) {
                cartAdapter.selectAll();
            } else {
                cartAdapter.clearSelection();
            }
            updateTotals();
        });

        ((CheckBox) findViewCached(R.id.cb_all_select)).setOnClickListener(v -> {
            ((CheckBox) findViewCached(R.id.cb_all_normal)).setChecked(((CheckBox) findViewCached(R.id.cb_all_select)).isChecked());
            if (((CheckBox) findViewCached(R.id.cb_all_select)).isChecked()) {
                cartAdapter.selectAll();
            } else {
                cartAdapter.clearSelection();
            }
            updateTotals();
        });

        ((TintButton) findViewCached(R.id.tv_calculate_total)).setOnClickListener(v -> {
            // calculateProducts is null when nothing is selected and empty when no selected sku is
            // sellable; both cases stop checkout with a prompt.
            if (calculateProducts == null
                    || calculateProducts.isEmpty()) {
                showMessage("请先选择商品");
                return;
            }
            Navigator.openCartOrderConfirm(CartActivity.this, calculateProducts);
        });

        ((RecyclerView) findViewCached(R.id.rv_cart)).setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The grid has two columns, and getSpanSize gives hot-search products one column each and
        // every other row both columns.
        cartAdapter.attachTo((RecyclerView) findViewCached(R.id.rv_cart));
        ((RecyclerView) findViewCached(R.id.rv_cart)).addItemDecoration(new CartItemSpacingDecoration());
        //单选监听
        cartAdapter.setSelectionListener(new ItemListeners.OnSelectionChangeListener() {
            @Override
            public void onSelectionEmpty() {
                // An emptied selection resets the totals, drops the checkout list and unchecks
                // both select-all boxes.
                updateTotals();
                calculateProducts = null;
                ((CheckBox) findViewCached(R.id.cb_all_normal)).setChecked(false);
                ((CheckBox) findViewCached(R.id.cb_all_select)).setChecked(false);
            }

            @Override
            public void onItemSelected(View itemView, int position, boolean selected) {
                updateTotals();
                // A single toggle can complete or break a full selection, so the select-all boxes
                // are recomputed.
                syncSelectAllBoxes();
            }
        });

        // The adapter-level click opens details by the sku's product id; in read-only mode
        // CartItemHolder also sets its own click listener on the row container.
        cartAdapter.setOnItemClickListener((v, position, item) ->
                Navigator.openProductDetailById(getContext(), ((Prodcut.SkusBean) item).product.getId(), false));

        ((TintButton) findViewCached(R.id.tv_delete)).setOnClickListener(view -> {
            HashSet<Prodcut.SkusBean> selectedItems = cartAdapter.getSelectedItems();
            if (selectedItems.isEmpty()) {
                showMessage("请选择需要移除的商品");
            } else {
                // A snapshot of the selection is iterated because the live set is cleared
                // afterwards; each sku is removed from the adapter at its current index.
                pendingRemovals = new ArrayList<>(selectedItems);
                CartStore.prepareRemoval(pendingRemovals);
                for (Prodcut.SkusBean sku : pendingRemovals) {
                    cartAdapter.removeItem(cartAdapter.list.indexOf(sku));
                }
                // The removed skus leave the selection too, so totals and select-all skip them.
                selectedItems.clear();

                // Announces the change on the bus; this activity's own subscription reacts only to
                // events of type 4.
                RxBus.getInstance().post(new ProductSkuEvent());

                // An emptied cart switches to the hot-search list.
                if (cartAdapter.list.isEmpty()) {
                    showEmptyState();
                }
                syncSelectAllBoxes();
                updateTotals();
            }
        });


        ((TintTextView) findViewCached(R.id.tv_add_collect)).setOnClickListener(view -> {
            // Moving to favorites needs a logged-in user; otherwise only the login screen opens.
            if (!UserPrefs.isLoggedIn()) {
                Navigator.openLogin(CartActivity.this);
                return;
            }
            if (cartAdapter.getSelectedItems().isEmpty()) {
                showMessage("请选择商品");
                return;
            }

            // Each selected sku's productId becomes a string, the strings are collected into one
            // ProductIds body, and one favorites request is sent; CartItemHolder fills productId
            // from the product in edit mode when it is 0.
            Subscription s = Observable.from(cartAdapter.getSelectedItems())
                    .doOnSubscribe(() -> showCircleLoadingDefault())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(SkuProductIdMapper.productIdToString)
                    .toList()
                    .map(WishRequestBuilder.wishRequestBuilder)
                    .flatMap(WishProductCall.wishProductCall)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe((Object o) -> {

                        // Skus leave the adapter and the store only after the server accepts; the
                        // selection is cleared after the loop so the loop still sees every sku.
                        for (Prodcut.SkusBean sku : cartAdapter.getSelectedItems()) {
                            cartAdapter.removeItem(cartAdapter.list.indexOf(sku));
                            CartStore.removeItem(sku);
                        }

                        showMessage("移至收藏成功");
                        RxBus.getInstance().post(new ProductSkuEvent());
                        cartAdapter.getSelectedItems().clear();

                        if (cartAdapter.list.isEmpty()) {
                            showEmptyState();
                        }
                        syncSelectAllBoxes();
                        updateTotals();
                        hideLoading();
                    }, throwable -> {
                        hideLoading();
                        handleError((Throwable) throwable);
                    });
            addSubscription(s);
        });
        refreshCart2();
    }

    /**
     * Both boxes are checked only when the list is non-empty and every row is selected; with 3
     * rows and 2 selected, both are cleared.
     */
    private final void syncSelectAllBoxes() {
        if (cartAdapter.list.isEmpty()
                || cartAdapter.list.size() != cartAdapter.getSelectedItems().size()) {
            ((CheckBox) findViewCached(R.id.cb_all_normal)).setChecked(false);
            ((CheckBox) findViewCached(R.id.cb_all_select)).setChecked(false);
        } else {
            ((CheckBox) findViewCached(R.id.cb_all_normal)).setChecked(true);
            ((CheckBox) findViewCached(R.id.cb_all_select)).setChecked(true);
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made elsewhere to the stored cart are
        // shown.
        refreshCart2();
    }

    /**
     * Sends the stored cart skus for the server to refresh, then rebuilds the list from the
     * response; the last lambda, passed as the start action, shows the loading circle.
     */
    private final void refreshCart2() {
        if (refreshing) {
            return;
        }

        refreshing = true;
        SkuListBean items = new SkuListBean();
        items.skus = CartStore.getCartItems();

        ApiClient.subscribeResultWithStart(ApiClient.getUserService().refreshCart(items),
                result -> {
                    SkuListBean skuListBean = (SkuListBean) result;
                    hideLoading();
                    refreshing = false;

                    // Selection is enabled only when the cart has skus; showHotSearchList turns it
                    // off again for the hot-search list.
                    cartAdapter.setSelectable(!skuListBean.skus.isEmpty());
                    if (skuListBean.skus.isEmpty()) {
                        showEmptyState();
                    } else {
                        showCartContent();
                        for (Prodcut.SkusBean sku : skuListBean.skus) {
                            //限购：下架或库存不足时不可选
                            boolean selected = TextUtils.equals(sku.product.status, "onsale") && sku.getCount() <= sku.getStock();
                            // defaultSelected marks a sku as sellable: status "onsale" and count
                            // within stock, so count 3 with stock 2 is not sellable; unsellable
                            // skus show a disabled label and are left out of totals and checkout.
                            sku.defaultSelected = selected;
                            //对已选中的项重新设置属性值
                            HashSet<Prodcut.SkusBean> selectedBeans = cartAdapter.getSelectedItems();
                            // Selected beans from the previous list are swapped for the refreshed
                            // object with the same id, whose selected flag is set from the new
                            // sellable check, so the selection holds the objects now shown.
                            if (!selectedBeans.isEmpty()) {
                                ArrayList<Prodcut.SkusBean> f = new ArrayList<>();
                                for (Prodcut.SkusBean bean : selectedBeans) {
                                    if (sku.getId() == bean.getId()) {
                                        f.add(bean);
                                    }
                                }

                                // Matches are collected first and removed afterwards, because
                                // changing a HashSet while iterating it throws
                                // ConcurrentModificationException.
                                for (Prodcut.SkusBean x : f) {
                                    selectedBeans.remove(x);
                                    sku.selected = sku.defaultSelected;
                                    selectedBeans.add(sku);
                                }
                            }
                        }
                        cartAdapter.setItems(skuListBean.skus);
                    }
                },
                throwable -> {
                    // The flag is reset on failure too; otherwise no later refresh could start.
                    refreshing = false;
                    handleError((Throwable) throwable);
                },
                () -> showCircleLoadingDefault());
    }

    private final void showHotSearchList() {
        // The hot-search list replaces whatever is shown and cannot be selected.
        cartAdapter.clearItems();
        cartAdapter.setItems(hotSearchItems);
        cartAdapter.setSelectable(false);
    }

    @SuppressLint("SetTextI18n")
    private final void updateTotals() {
        HashSet<Prodcut.SkusBean> selectedBeans = cartAdapter.getSelectedItems();
        // Only sellable skus add to the total: a promotion price is used unless it is empty or
        // "0", else the regular price, each multiplied by the count.
        if (!selectedBeans.isEmpty()) {
            double total = 0d;
            Double price;
            for (Prodcut.SkusBean sku : selectedBeans) {
                if (sku.defaultSelected) {
                    if (sku.promotion != null && !TextUtils.isEmpty(sku.promotion.price)
                            && !TextUtils.equals(sku.promotion.price, "0")) {
                        price = ViewTextHelper.multiplyAmount(sku.promotion.price, sku.getCount());
                    } else {
                        price = ViewTextHelper.multiplyAmount(sku.getPrice(), sku.getCount());
                    }
                    total += price;
                }
            }

            ((TintTextView) findViewCached(R.id.tv_cart_total_price)).setText("¥" + ViewTextHelper.formatAmount(String.valueOf(total), 1));
        } else {
            ((TintTextView) findViewCached(R.id.tv_cart_total_price)).setText("¥0.00");
        }

        // The button counts units, not rows: two sellable skus with counts 2 and 3 give 5, and
        // unsellable selected skus add nothing.
        int selectedCount = 0;
        for (Prodcut.SkusBean bean : selectedBeans) {
            if (bean.defaultSelected)
                selectedCount += bean.getCount();
        }
        if (selectedCount > 0) {
            ((TintButton) findViewCached(R.id.tv_calculate_total)).setText("结算(" + selectedCount + ")");
        } else {
            ((TintButton) findViewCached(R.id.tv_calculate_total)).setText("结 算");
        }

        //筛选出可购买的条目
        HashSet<Prodcut.SkusBean> selectedItems = cartAdapter.getSelectedItems();
        if (selectedItems.isEmpty()) {
            calculateProducts = null;
        } else {
            //按店铺ID分组
            Observable.from(selectedItems)
                    .filter(SkuSelectedMapper.selectedFlag)
                    .map(SkuToProductFunc.skuToProduct)
                    .distinct(ProductShopIdFunc.shopIdOf)
                    .toList()
                    .subscribe(productList -> {
                        // This runs synchronously because no scheduler is set, so
                        // calculateProducts is ready when updateTotals returns. Distinct by shop
                        // id keeps one product per shop, and that product's shop receives every
                        // sellable selected sku of the shop: A and B from shop 1 and C from shop 2
                        // give two products holding [A, B] and [C].
                        calculateProducts = new ArrayList<>();

                        for (Prodcut product : (List<Prodcut>) productList) {
                            calculateProducts.add(product);

                            product.getShop().skus = new ArrayList<>();
                            for (Prodcut.SkusBean sku : selectedItems) {
                                if (sku.defaultSelected && sku.product.getShop().getId() == product.getShop().getId()) {
                                    product.getShop().skus.add(sku);
                                    // The product's promotion ends up as that of the last matching
                                    // sku in the set's iteration order.
                                    product.promotion = sku.promotion;
                                }
                            }
                        }
                    }, TotalErrorPrinter.printer);
        }
    }

    /**
     * The title shows finish in edit mode and edit otherwise, and the two bottom bars swap; the
     * totals are then recomputed.
     */
    private final void applyEditMode(boolean editMode) {
        if (editMode) {
            ((TextView) findViewCached(R.id.tv_title_text)).setText(R.string.finish);
            ((FrameLayout) findViewCached(R.id.bottom_normal_container)).setVisibility(View.GONE);
            ((FrameLayout) findViewCached(R.id.bottom_select_container)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewCached(R.id.tv_title_text)).setText(R.string.edit);
            ((FrameLayout) findViewCached(R.id.bottom_normal_container)).setVisibility(View.VISIBLE);
            ((FrameLayout) findViewCached(R.id.bottom_select_container)).setVisibility(View.GONE);
        }
        updateTotals();
    }

    @Override
    public final void onBackPressed() {
        // Back leaves edit mode first when the list is selectable; only outside edit mode does it
        // close the screen.
        if (cartAdapter.selectable && cartAdapter.editMode) {
            cartAdapter.setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the sku returned by the confirm screen opened from openProductDetail, compared
        // against the sku remembered there.
        if (resultCode == RESULT_OK && data != null) {
            Prodcut.SkusBean skusBean = data.getParcelableExtra("sku");
            // Same id: only the count changed, so the store entry and the shown sku are updated in
            // place without a reload.
            if (selectedSku != null && skusBean.getId() == selectedSku.getId()) {
                CartStore.updateItem(skusBean);
                selectedSku.setCount(skusBean.getCount());
                cartAdapter.notifyDataSetChanged();
            } else if (selectedSku == null || skusBean.getId() != selectedSku.getId()) {
                // Different id: the old sku leaves the store and the selection, the new one is
                // stored, and the cart is reloaded from the server.
                CartStore.removeItem(selectedSku);
                if (!cartAdapter.getSelectedItems().isEmpty())
                    cartAdapter.getSelectedItems().remove(selectedSku);
                CartStore.addItem(skusBean);
                refreshCart2();
            }
        }
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running activity reloads the cart.
        refreshCart2();
    }

    /**
     * For an empty cart, hides the edit title and both bottom bars, drops long-press deletion and
     * shows hot-search products.
     */
    private final void showEmptyState() {
        ((TextView) findViewCached(R.id.tv_title_text)).setVisibility(View.INVISIBLE);

        ((FrameLayout) findViewCached(R.id.bottom_normal_container)).setVisibility(View.GONE);
        ((FrameLayout) findViewCached(R.id.bottom_select_container)).setVisibility(View.GONE);
        cartAdapter.setOnItemLongClickListener(null);
        // Hot-search products are fetched only while the cache is empty; later empty states reuse
        // the cached list.
        if (hotSearchItems.isEmpty()) {
            ApiClient.subscribeResult(ApiClient.getHomeService().hotSearch(), result -> {
                        HotSearch hotSearch = (HotSearch) result;
                        if (hotSearch != null) {
                            for (Prodcut product : hotSearch.products) {
                                Prodcut.SkusBean sku = new Prodcut.SkusBean();
                                sku.product = product;
                                // Id -1 makes getItemType bind these rows as product cards one
                                // column wide.
                                sku.setId(-1);
                                hotSearchItems.add(sku);
                            }
                        }

                        Prodcut.SkusBean noResult = new Prodcut.SkusBean();
                        // Id -2 makes this the full-width empty-cart row; it is added even when
                        // the response is null, so the list is never empty.
                        noResult.setId(-2);
                        //加入到最前面
                        hotSearchItems.add(0, noResult);
                        showHotSearchList();
                    },
                    throwable -> handleError((Throwable) throwable));
        } else {
            showHotSearchList();
        }
    }


    private final void showCartContent() {

        // Long-press deletion is enabled only while real cart content is shown.
        cartAdapter.setOnItemLongClickListener((position, item) -> {
            showDeleteDialog((Prodcut.SkusBean) item, position);
            //返回结果消费事件
            return true;
        });


        ((TextView) findViewCached(R.id.tv_title_text)).setVisibility(View.VISIBLE);
        ((TextView) findViewCached(R.id.tv_title_text)).setOnClickListener(view -> {
            // Tapping the title flips edit mode and applies it to the title and the bottom bars.
            cartAdapter.setEditMode(!cartAdapter.editMode);
            applyEditMode(cartAdapter.editMode);
            hideKeyboard();
        });
        // Reapplies the current edit mode after a refresh, since showEmptyState may have hidden
        // the title and the bars.
        applyEditMode(cartAdapter.editMode);
        syncSelectAllBoxes();
    }


    /**
     * Loads the full product for a cart sku and stores the sku in selectedSku for
     * onActivityResult. It then opens the confirm screen with the matching sku preselected and
     * given the cart count; if no sku id matches, none is preselected here.
     */
    private final void openProductDetail(Prodcut.SkusBean sku) {
        ApiClient.subscribeResultWithStart(
                ApiClient.getProductService().product(sku.product.getId() + ""),
                result -> {
                    Prodcut product = (Prodcut) result;
                    hideLoading();
                    selectedSku = sku;
                    for (Prodcut.SkusBean ssku : product.getSkus()) {
                        if (ssku.getId() != sku.getId()) continue;
                        ssku.setCount(selectedSku.getCount());
                        product.setSelectedSku(ssku);
                        break;
                    }
                    Navigator.openCartConfirm(this, product);
                },
                throwable -> {
                    hideLoading();
                    handleError((Throwable) throwable);
                },
                this::showCircleLoadingDefault);
    }

    /**
     * Offers delete or move to favorites for one sku at the position captured on long-press.
     */
    private final void showDeleteDialog(Prodcut.SkusBean item, int position) {
        //删除弹框使用前创建
        if (deleteDialog == null) {
            deleteDialog = BulbAlertDialog.createBuilder()
                    .setTitle("是否删除该商品？")
                    .setPositiveText("删除")
                    .setCancelText("移至收藏")
                    .build();
        }
        // The cancel action moves the sku to favorites: without login it opens login and returns
        // false, otherwise it sends the request and returns true.
        deleteDialog.setCancelInterceptor(() -> {
            if (!UserPrefs.isLoggedIn()) {
                Navigator.openLogin(CartActivity.this);
                return false;
            }
            ApiClient.subscribeResult(
                    //收藏接口需商品ID
                    ApiClient.getUserService().wishProduct(new ProductIds("" + item.product.getId())),
                    wishResult -> {
                        //直接移除购物车项
                        CartStore.removeItem(item);
                        // The index is looked up again when the response arrives, and removal is
                        // skipped if the item is gone, since the list may have changed while the
                        // request ran.
                        int index = cartAdapter.list.indexOf(item);
                        if (index >= 0) cartAdapter.removeItem(index);
                        //尝试移除选中项
                        cartAdapter.getSelectedItems().remove(item);
                        RxBus.getInstance().post(new ProductSkuEvent());
                        if (cartAdapter.list.isEmpty()) {
                            showEmptyState();
                        }
                        syncSelectAllBoxes();
                        updateTotals();
                    },
                    throwable -> CartActivity.this.handleError((Throwable) throwable));
            return true;
        });
        // Delete needs no server call: the sku leaves the store, the selection and the adapter at
        // the captured position.
        deleteDialog.setConfirmListener(() -> {
            //直接移除购物车项
            CartStore.removeItem(item);
            //尝试移除选中项
            cartAdapter.getSelectedItems().remove(item);
            cartAdapter.removeItem(position);

            // Unlike the other removals, this event carries the deleted sku.
            RxBus.getInstance().post(new ProductSkuEvent(item));

            if (cartAdapter.list.isEmpty()) {
                showEmptyState();
            }
            syncSelectAllBoxes();
            updateTotals();
        });
        deleteDialog.show(getSupportFragmentManager(), "deleteDialog");
        //修改模式需手动更新标题
        applyEditMode(cartAdapter.editMode);
    }

    /**
     * Selection-aware adapter for both cart rows and hot-search rows; CartItemHolder reads
     * editMode on every bind.
     */
    public final class CartAdapter extends SelectionAdapter<Prodcut.SkusBean> {
        boolean editMode;

        public CartAdapter() {
            super(2);
        }

        @Override
        public final BindableViewHolder<Prodcut.SkusBean> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Any other type, which here means TYPE_PRODUCT, gets a product card.
            if (viewType == TYPE_CART_ITEM) {
                return new CartItemHolder(ViewInflater.inflate(R.layout.holder_cart_normal_item, parent));
            } else if (viewType == TYPE_NO_RESULT) {
                return new EmptyHolder(ViewInflater.inflate(R.layout.holder_cart_noresult, parent));
            } else {
                return new SkusVieHolder(ViewInflater.inflate(R.layout.holder_product_list_item, parent));
            }
        }

        @Override
        public final int getItemType(int position) {
            Prodcut.SkusBean sku = list.get(position);
            // Ids -1 and -2 are reserved for hot-search products and the empty-cart header; every
            // other id is a real cart sku.
            switch (sku.getId()) {
                case -1:
                    return TYPE_PRODUCT;
                case -2:
                    return TYPE_NO_RESULT;
                default:
                    return TYPE_CART_ITEM;
            }
        }

        @Override
        public final int getSpanSize(int position) {
            // With two grid columns, hot-search products sit two to a row and all other rows fill
            // the width.
            return getItemType(position) == TYPE_PRODUCT ? 1 : 2;
        }

        public final void setEditMode(boolean enableEdit) {
            // A change rebinds every row, because each bind picks its layout from editMode;
            // setting the same mode does nothing.
            if (editMode != enableEdit) {
                editMode = enableEdit;
                applyEditMode(editMode);
                notifyDataSetChanged();
            }
        }


    }

    /**
     * Binds one cart sku, switching between a read-only view and an edit view with count controls.
     */
    public final class CartItemHolder extends BindableViewHolder<Prodcut.SkusBean> {

        public CartItemHolder(View itemView) {
            super(itemView, true);
        }

        @Override
        public final void bindData(Prodcut.SkusBean bean) {
            if (bean != null) {
                System.out.println(bean.getId() + ":isSelect::" + bean.selected);

                //限购
                if (bean.defaultSelected) {
                    ((CheckBox) itemView.findViewById(R.id.cb_cart)).setChecked(bean.selected);
                    ((CheckBox) itemView.findViewById(R.id.cb_cart)).setVisibility(View.VISIBLE);
                    ((TextView) itemView.findViewById(R.id.tv_disable)).setVisibility(View.GONE);
                } else {
                    ((TextView) itemView.findViewById(R.id.tv_disable)).setVisibility(View.VISIBLE);
                    ((CheckBox) itemView.findViewById(R.id.cb_cart)).setVisibility(View.GONE);
                }

                Prodcut prodcut = bean.product;
                prodcut.promotion = bean.promotion;
                ImageLoader.loadWithEmpty((ImageView) itemView.findViewById(R.id.iv_goods), bean.getCoverImage() + HomeConstants.imageSuffix240);

                // The edit layout is used only for sellable skus; an unsellable sku keeps the
                // read-only layout even in edit mode.
                if (CartActivity.this.cartAdapter.editMode && bean.defaultSelected) {
                    ((LinearLayout) itemView.findViewById(R.id.cart_select_container)).setVisibility(View.VISIBLE);
                    ((LinearLayout) itemView.findViewById(R.id.cart_normal_container)).setVisibility(View.GONE);
                    ((CountControlLayout) itemView.findViewById(R.id.count_container)).setEnabled(bean.defaultSelected);

                    // productId is filled from the product when it is 0, before the count control
                    // receives the sku; the move-to-favorites chain reads this field.
                    if (bean.productId == 0)
                        bean.productId = prodcut.getId();
                    ((CountControlLayout) itemView.findViewById(R.id.count_container)).setCurrentSku(bean);
                    //将点击事件转交给整个条目
                    ((LinearLayout) itemView.findViewById(R.id.cart_item_container)).setOnClickListener(view -> itemView.performClick());

                    ((LinearLayout) itemView.findViewById(R.id.cart_item_container)).setOnLongClickListener(view -> itemView.performLongClick());

                } else {
                    ((LinearLayout) itemView.findViewById(R.id.cart_select_container)).setVisibility(View.GONE);
                    ((LinearLayout) itemView.findViewById(R.id.cart_normal_container)).setVisibility(View.VISIBLE);

                    // The read-only layout shows the name, an "x" before the count such as x2 and
                    // the prices. A click opens details only for sellable skus, and a long press
                    // opens the delete dialog at the row's current index.
                    String productName = prodcut.getName();
                    ViewTextHelper.showOverflowText((TintTextView) itemView.findViewById(R.id.tv_goods_name),
                            (TintTextView) itemView.findViewById(R.id.tv_goods_name2), productName);

                    ((TextView) itemView.findViewById(R.id.tv_cart_count)).setText("x" + bean.getCount());
                    PriceViewBinder.bindSkuPrice((ThemeTextView) itemView.findViewById(R.id.tv_promotion),
                            (StrikeTextView) itemView.findViewById(R.id.tv_goods_discount),
                            (TintTextView) itemView.findViewById(R.id.tv_goods_price), bean);

                    ((LinearLayout) itemView.findViewById(R.id.cart_item_container)).setOnClickListener(view -> {
                        if (bean.defaultSelected) {
                            Navigator.openProductDetailById(getContext(), prodcut.getId(), false);
                        }
                    });

                    ((LinearLayout) itemView.findViewById(R.id.cart_item_container)).setOnLongClickListener(view -> {
                        showDeleteDialog(bean, cartAdapter.list.indexOf(bean));
                        return true;
                    });
                }

                // Option values are joined with commas, so values Red and L give "Red,L". Edit
                // mode shows them in sku_name, which opens the variant change, and read-only mode
                // shows them in tv_goods_des.
                Observable.from(bean.getOptions())
                        .map(OptionValueMapper.optionValueMapper)
                        .toList()
                        .subscribe(options -> {
                            List optionList = (List) options;
                            // With no options the text is cleared, and in edit mode sku_name is
                            // hidden.
                            if (optionList == null || optionList.isEmpty()) {
                                if (CartActivity.this.cartAdapter.editMode) {
                                    ((TextView) itemView.findViewById(R.id.sku_name)).setText(null);
                                    ((TextView) itemView.findViewById(R.id.sku_name)).setVisibility(View.GONE);
                                } else {
                                    ((TextView) itemView.findViewById(R.id.tv_goods_des)).setText(null);
                                }
                            } else {
                                String optionText = TextUtils.join(",", optionList);
                                if (CartActivity.this.cartAdapter.editMode) {
                                    if (TextUtils.isEmpty(optionText)) {
                                        ((TextView) itemView.findViewById(R.id.sku_name)).setVisibility(View.GONE);
                                    } else {
                                        ((TextView) itemView.findViewById(R.id.sku_name)).setVisibility(View.VISIBLE);
                                        ((TextView) itemView.findViewById(R.id.sku_name)).setText(optionText);
                                        ((TextView) itemView.findViewById(R.id.sku_name)).setOnClickListener(v -> openProductDetail(bean));
                                    }
                                } else {
                                    ((TextView) itemView.findViewById(R.id.tv_goods_des)).setText(optionText);
                                }
                            }
                        }, OptionsErrorPrinter.printer);
            }
        }
    }

    /**
     * Holder for the empty-cart header row, which binds no data.
     */
    public static final class EmptyHolder extends BindableViewHolder<Prodcut.SkusBean> {
        public EmptyHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public final void bindData(Prodcut.SkusBean bean) {

        }
    }

    /**
     * Looks each id up with findViewById once and reuses the view afterwards; a stored null counts
     * as a miss, so the id is looked up again.
     */
    public final View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View)this.viewCache.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    public static final class Companion {
        private Companion() {

        }
    }
}
