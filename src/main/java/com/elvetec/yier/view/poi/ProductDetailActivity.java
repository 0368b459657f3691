/*
 * Shows one product's detail page. It takes the product passed in the intent or fetches it by id,
 * turns it into an ordered stream of typed DetailItem rows for the recycler's adapter, and sets up
 * the title bar, buy bar, wish toggle, share popup and cart badge around it. The product field is
 * the shared state: nearly every method reads it, and the buy and add-to-cart clicks write the
 * chosen SKU, its count and its cover image back into it before passing it on. Loading, retry and
 * row building all go through loadProduct, while bindProduct fills the header and buy bar for a
 * loaded product. The refreshPending flag makes onResume refresh the cart badge only when no
 * activity result has just been handled.
 */
package com.elvetec.yier.view.poi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.product.mode.ProductIds;
import com.elvetec.yier.api.product.mode.Promotion;
import com.elvetec.yier.base.ShareActivity;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.util.CountBadgeBase;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.DetailParser;
import com.elvetec.yier.util.FlyToCartHelper;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.event.IndexedLabelEvent;
import com.elvetec.yier.event.ProductSkuEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.SkuSelectionEvent;
import com.elvetec.yier.image.AppRequestManager;
import com.elvetec.yier.image.GlideScrollListener;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.TypedSpacingDecoration;
import com.elvetec.yier.view.zxing.QrCodeEncoder;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductDetailActivity extends ShareActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_1)
    ImageView mIvCollect;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindDimen(R.dimen.elevation)
    int elevation;
    @BindView(R.id.title_container)
    ViewGroup mTitleContainer;

    @BindView(R.id.tv_buy)
    TextView mConfirm;
    @BindView(R.id.tv_add_cart)
    TextView mAddCart;
    @BindView(R.id.buy_container)
    ViewGroup mBuyContainer;
    @BindView(R.id.product_detail_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.cart_container)
    ViewGroup mCartContainer;
    @BindView(R.id.cart_count)
    TextView mCartCount;

    ProductDetailAdapter adapter;
    /**
     * Taken from the DETAIL_PRODUCT extra in onCreate; when absent, loadProduct fetches by
     * PRODUCT_ID instead.
     */
    Prodcut product;
    /**
     * Share and service popup, created on the first more-button click and reused after that.
     */
    PopupWindow popupWindow;

    /**
     * Read from the FROM_POI extra, defaulting to true when the extra is missing; only false lets
     * buildDetailItems add the shop row (type 53).
     */
    private boolean fromPoi;
    /**
     * True from resume or a handled activity result until the next pause; while it is set,
     * onResume skips its cart refresh.
     */
    private boolean refreshPending;
    /**
     * Created on the first refreshCart call and reused after that.
     */
    private FlyToCartHelper cartAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Requested before super.onCreate, ahead of anything the parent sets up on the window.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);

        fromPoi = getIntent().getBooleanExtra("FROM_POI", true);
        product = getIntent().getParcelableExtra("DETAIL_PRODUCT");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductDetailAdapter();
        // The adapter gets the buy bar and a retry hook; retry reuses loadProduct and ignores its
        // boolean result.
        adapter.mContainer = mBuyContainer;
        adapter.attachTo(mRecycler);
        adapter.retryListener = this::loadProduct;
        mRecycler.addItemDecoration(new TypedSpacingDecoration());
        mRecycler.addOnScrollListener(new GlideScrollListener(Glide.with(this)));

        // loadProduct returns true only when it has finished the activity because there is neither
        // a product nor an id, so the listeners and subscriptions below are set up only while the
        // page stays open.
        if(!loadProduct()) {
            mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private int scrolledY;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // scrolledY adds up signed dy deltas, so scrolling back up lowers it again.
                    scrolledY += dy;

                    // Fade the title bar in over the first 400px of scrolling
                    float alpha = scrolledY / 400f;
                    // Clamping keeps alpha in [0,1]. For example, scrolledY 200 gives 0.5, so the
                    // bar color is a half blend from transparent (0) to theme_color_bury and the
                    // elevation is half the dimen; at 600 the bar stays fully opaque.
                    alpha = alpha > 1 ? 1 : alpha;
                    alpha = alpha < 0 ? 0 : alpha;
                    int color = ColorUtils.blendARGB(
                            0, getResources().getColor(R.color.theme_color_bury), alpha);
                    // hasFeature is inherited; when it is set, the more icon is tinted white on
                    // every scroll event.
                    if (hasFeature) {
                        mIvMore.setColorFilter(Color.WHITE);
                    }
                    mTitleContainer.setBackgroundColor(color);
                    mTitleContainer.setElevation(elevation * alpha);
                }
            });
            // Both subscriptions are keyed on this activity, which lets onDestroy remove them with
            // one unsubscribe2 call.
            RxBus.getInstance().subscribe2(this,
                    SkuSelectionEvent.class, new ProductDetailUpdateAction(this), Throwable::printStackTrace);
            RxBus.getInstance().subscribe2(this,
                    ProductSkuEvent.class, new ProductTypeChangeHandler(this), Throwable::printStackTrace);
            mTitleContainer.setOnClickListener(new ProductDetailScrollToTopClickListener(this));
        }
    }

    /**
     * Updates the cart badge through one shared FlyToCartHelper; animate decides whether the fly
     * animation plays.
     */
    final void refreshCart(boolean animate) {
        if (cartAnimator == null) {
            cartAnimator = new FlyToCartHelper(new CountBadgeBase() {
                @Override
                public View getAnchorView() {
                    // A new 24dp image is made on each request. It shows the selected SKU's cover
                    // image when that is non-empty and the product cover otherwise, with the 360
                    // suffix appended; product must already be set when this runs.
                    ImageView iv = new ImageView(ProductDetailActivity.this);
                    int size = ViewInflater.dp2px(ProductDetailActivity.this, 24.0);
                    iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                    ImageLoader.loadQuiet(iv,
                            (product.selectedSku != null && !TextUtils.isEmpty(product.selectedSku.coverImage)
                                    ? product.selectedSku.coverImage : product.coverImage)
                                    + HomeConstants.imageSuffix360);
                    return iv;
                }

                @Override
                public View getTargetView() {
                    // mAddCart is given as the target and mCartContainer as the start view,
                    // exactly as the helper receives them.
                    return mAddCart;
                }

                @Override
                public View getStartView() {
                    return mCartContainer;
                }

                @Override
                public TextView getCountView() {
                    return mCartCount;
                }
            });
        }
        cartAnimator.flyToCart(animate);
    }

    /**
     * Starts loading and returns true only when it has finished the activity. With no product, it
     * fetches by PRODUCT_ID and passes showLoadingDialog to prepareRequest. With a product, it
     * builds the detail rows directly. In both branches the work runs on the io scheduler and the
     * collected list is delivered on the main thread.
     */
    final boolean loadProduct() {
        if (product == null) {
            String id = getIntent().getStringExtra("PRODUCT_ID");
            if (TextUtils.isEmpty(id)) {
                // There is neither a parceled product nor an id, so there is nothing to show and
                // the page closes.
                finish();
                return true;
            } else {
                ApiClient.prepareRequest(ApiClient.getProductService().product(id), this::showLoadingDialog)
                        .flatMap(new ProductToObservableFunc(this))
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ListLoadedHandler(this), new LoadErrorHandler(this));
            }
        } else {
            // Emits the detail rows for the product already in hand; errors go to the inherited
            // handleError.
            Observable.unsafeCreate(new ProductDetailSubscribe(this))
                      .toList()
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new ProductDetailListAction(this), (Action1<Throwable>) this::handleError);
        }
        return false;
    }

    /**
     * Fills the header and buy bar for the loaded product; a null product shows a load-failure
     * toast and closes the page.
     */
    final void bindProduct() {
        if (product == null) {
            ToastUtils.show(this, "数据加载失败");
            finishSelf();
            return;
        }
        // Called for its side effect of building and caching the share overlay; the returned view
        // is not used here.
        getScreenshotView();

        // Only the in-wishes state changes the collect icon here, using the night variant under
        // the night theme; otherwise the layout's icon stays.
        if (product.inWishes) {
            mIvCollect.setImageResource(ThemeHelper.isNightTheme() ? R.drawable.ic_collect_night : R.drawable.ic_collect);
        }
        mIvCollect.setVisibility(View.VISIBLE);
        mIvMore.setVisibility(View.VISIBLE);
        Slide slide = new Slide(Gravity.BOTTOM);
        // Total stock across all SKUs; for example, stocks 0, 2 and 1 give 3, which keeps buying
        // enabled.
        int totalStock = 0;
        for (Prodcut.SkusBean sku : product.skus) {
            totalStock += sku.stock;
        }
        refreshCart(false);

        // Status is checked before stock. Any status other than onsale disables buying with the
        // no-sale hint even when stock remains, and an onsale product with zero total stock shows
        // the sold-out hint. In both disabled cases add-to-cart is hidden.
        if (!TextUtils.equals(product.status, "onsale")) {
            mConfirm.setEnabled(false);
            mConfirm.setText(R.string.hint_no_sale);
            mAddCart.setVisibility(View.GONE);
        } else if (totalStock > 0) {
            mConfirm.setEnabled(true);
        } else {
            mConfirm.setEnabled(false);
            mConfirm.setText(R.string.hint_sale_over);
            mAddCart.setVisibility(View.GONE);
        }
        TransitionManager.beginDelayedTransition((ViewGroup) mConfirm.getParent(), slide);
    }

    /**
     * Pushes the page's rows to the subscriber in display order, each tagged with a type code,
     * then completes; completion is what lets a downstream toList deliver its list. The first row
     * (48) is always sent, then either the options row (50) or the plain row (49); the rest depend
     * on the product.
     */
    final void buildDetailItems(Subscriber<? super DetailItem> subscriber) {
        DetailItem item = new DetailItem(48);
        item.product = product;
        subscriber.onNext(item);

        if (product.availableOptions != null && !product.availableOptions.isEmpty()) {
            item = new DetailItem(50);
            item.product = product;
            subscriber.onNext(item);
        } else {
            item = new DetailItem(49);
            item.product = product;
            subscriber.onNext(item);
        }

        // Specifications add a section title (36) followed by the specification row; an empty or
        // null list adds neither.
        if (product.specifications != null && !product.specifications.isEmpty()) {
            item = new DetailItem(36);
            item.title = getString(R.string.product_parameter);
            subscriber.onNext(item);

            item = new DetailItem(51);
            item.product = product;
            subscriber.onNext(item);
        }

        if (!TextUtils.isEmpty(product.composition)) {
            DetailItem title = new DetailItem(36);
            title.title = getString(R.string.product_detail);
            subscriber.onNext(title);

            // The HTML in composition is parsed with jsoup, and the body's top-level elements are
            // handed to DetailParser, which writes its own rows straight to the same subscriber.
            org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(product.composition);
            DetailParser.parse(doc.body().children(), subscriber);
        }

        if (product.brand != null) {
            item = new DetailItem(52);
            item.product = product;
            subscriber.onNext(item);
        }

        ShopBean shop = product.shop;
        // The shop row appears only when the page was not opened from a POI and the shop lists at
        // least one POI id.
        if (!fromPoi && shop != null && shop.poiIds != null && !shop.poiIds.isEmpty()) {
            item = new DetailItem(53);
            item.product = product;
            subscriber.onNext(item);
        }
        subscriber.onCompleted();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult sets the flag before onResume runs, so returning with a result skips
        // this refresh; an ordinary return after onPause refreshes without animation.
        if (!refreshPending) {
            refreshPending = true;
            refreshCart(false);
        }
        // Resume and pause post events carrying this activity's toString(), so listeners can tell
        // which instance changed state.
        RxBus.getInstance().post(new IndexedLabelEvent(4, toString()));
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshPending = false;
        RxBus.getInstance().post(new IndexedLabelEvent(2, toString()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every RxBus subscription registered with this activity as owner.
        RxBus.getInstance().unsubscribe2(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.iv_1, R.id.iv_more, R.id.tv_add_cart, R.id.cart_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishSelf();
                break;
            case R.id.tv_buy:
                // A product with exactly one SKU skips SKU selection: that SKU gets count 1, is
                // marked ready and goes straight to order confirmation.
                if (product.skus != null && product.skus.size() == 1) {
                    Prodcut.SkusBean sku = product.skus.get(0);
                    // A SKU with no cover image of its own takes the product's, so the next screen
                    // has an image to show.
                    if (TextUtils.isEmpty(sku.coverImage)) {
                        sku.coverImage = product.coverImage;
                    }
                    sku.count = 1;
                    sku.isOk = true;
                    product.selectedSku = sku;
                    Navigator.openOrderConfirm((Context) this, product);
                } else {
                    // With several SKUs, a selection already marked ready goes straight to order
                    // confirmation; otherwise the confirm screen opens with the buy bar passed
                    // along.
                    if (product.selectedSku != null && product.selectedSku.isOk) {
                        if (product.selectedSku != null && TextUtils.isEmpty(product.selectedSku.coverImage)) {
                            product.selectedSku.coverImage = product.coverImage;
                        }
                        Navigator.openOrderConfirm((Context) this, product);
                    } else {
                        if (product.selectedSku != null) {
                            if (TextUtils.isEmpty(product.selectedSku.coverImage)) {
                                product.selectedSku.coverImage = product.coverImage;
                            }
                        }
                        Navigator.openProductConfirm(this, product, false, mBuyContainer);
                    }
                }
                break;
            case R.id.iv_1:
                // The wish toggle does nothing until the product is loaded and sends guests to
                // login. inWishes decides between adding and removing, and both handlers get the
                // id as a string.
                if (product != null) {
                    if (UserPrefs.isLoggedIn()) {
                        String id = String.valueOf(product.id);
                        if (!product.inWishes) {
                            ApiClient.subscribeResult(ApiClient.getUserService()
                                            .wishProduct(new ProductIds(id)),
                                    new CollectResultAction(this, id), new AddWishErrorHandler(this));
                        } else {
                            ApiClient.subscribeResult(ApiClient.getUserService().delWishProduct(id),
                                    new RemoveWishResultHandler(this, id), new RemoveWishErrorHandler(this));
                        }
                    } else {
                        Navigator.openLogin(this);
                    }
                }
                break;
            case R.id.iv_more:
                // Built once and reused; its content holds a share entry and a customer-service
                // entry.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(this);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    View v = ViewInflater.inflate(R.layout.pop_product_detail, mRecycler);
                    popupWindow.setContentView(v);
                    v.findViewById(R.id.tv_share).setOnClickListener(new DismissAndSubmitClickListener(this));
                    v.findViewById(R.id.tv_custom).setOnClickListener(new ContactServiceClickListener(this));
                }
                // Each click shows the popup as a drop-down anchored on the clicked more icon.
                popupWindow.showAsDropDown(view);
                break;
            case R.id.cart_container:
                Navigator.openCart(this);
                break;
            case R.id.tv_add_cart:
                // With a single SKU the item goes into the cart here; with several SKUs the cart
                // confirm screen opens instead.
                if (product.skus != null && product.skus.size() == 1) {
                    Prodcut.SkusBean sku = product.skus.get(0);
                    if (TextUtils.isEmpty(sku.coverImage)) {
                        sku.coverImage = product.coverImage;
                    }
                    sku.count = 1;
                    sku.productId = product.id;
                    product.selectedSku = sku;
                    if (product.selectedSku != null) {
                        Prodcut.SkusBean bean = product.selectedSku;
                        // If the cart already holds as many of this SKU as its stock, the add is
                        // refused with an insufficient-stock toast. With stock 3, a cart count of
                        // 2 adds one more, and a count of 3 is refused.
                        int count = CartStore.getCartCount(bean);
                        if (count >= bean.stock) {
                            ToastUtils.show(this, "库存不足");
                        } else {
                            bean.productId = product.id;
                            CartStore.addItem(bean);
                            // Posting ProductSkuEvent reaches every subscriber to that event,
                            // including this page's own subscription from onCreate.
                            RxBus.getInstance().post(new ProductSkuEvent(bean));
                        }
                    }
                    // Tracked on every single-SKU add-to-cart click, whether or not the stock
                    // check let the add through.
                    AnalyticsTracker.trackBuyNowClick(product);
                } else {
                    Navigator.openProductCartConfirm(this, product);
                }
                break;
        }
    }

    /**
     * Null until a product exists; otherwise a link built from the product id, plus its name,
     * cover and brief.
     */
    @Override
    public ShareBean getShareBean() {
        return product == null ? null : new ShareBean("https://www.shop.example/products/" + product.id,
                product.name, product.coverImage, product.brief);
    }

    /**
     * Builds the share capture view once and caches it in captureOverlay; returns null when no
     * product is loaded or when any step throws.
     */
    @Override
    public View getScreenshotView() {
        try {
            if (product == null) {
                return null;
            }
            if (captureOverlay != null) {
                return captureOverlay;
            }
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            captureOverlay = ViewInflater.inflate(R.layout.layout_share_source_product, decorView);
            // INVISIBLE, unlike GONE, keeps the overlay in layout so it has a size and can be
            // drawn, while the user does not see it.
            captureOverlay.setVisibility(View.INVISIBLE);
            ImageView ivHeader = (ImageView) captureOverlay.findViewById(R.id.iv_header);
            TextView tvPromotionTag = (TextView) captureOverlay.findViewById(R.id.promotion_tag);
            TextView tvProductName = (TextView) captureOverlay.findViewById(R.id.product_name);
            TextView tvPrice = (TextView) captureOverlay.findViewById(R.id.product_price);
            TextView tvPromotionPrice = (TextView) captureOverlay.findViewById(R.id.product_promotion_price);
            TextView tvNonPromotionPrice = (TextView) captureOverlay.findViewById(R.id.product_non_promotion_price);
            TextView tvDes = (TextView) captureOverlay.findViewById(R.id.product_de);
            ImageView ivQr = (ImageView) captureOverlay.findViewById(R.id.iv_goods_qr);
            int size = ViewInflater.dp2px(this, 80.0);
            String url = "https://www.shop.example/products/" + product.id;
            // The QR code is 80dp on each side and encodes the same product URL as the share link.
            ivQr.setImageBitmap(QrCodeEncoder.encode2(url, size, size));

            String header = product.coverImage + HomeConstants.imageSuffix800Slim;
            // A failed header image load is logged, and the overlay is still built without the
            // image.
            try {
                ((AppRequestManager) Glide.with(ivHeader.getContext()))
                        .load(header)
                        .withDefaults()
                        .into(ivHeader);
            } catch (Exception e) {
                ImageLoader.logException(e);
            }
            Promotion promotion = product.promotion;
            // The promotion tag shows only while DateUtils counts the promotion as active;
            // otherwise it is removed from layout.
            if (DateUtils.isPromotionActive(promotion)) {
                tvPromotionTag.setVisibility(View.VISIBLE);
                tvPromotionTag.setText(promotion.name);
            } else {
                tvPromotionTag.setVisibility(View.GONE);
            }

            ViewTextHelper.showOverflowText(tvProductName, tvPrice, product.name);
            PriceViewBinder.bindProductSkus(tvPromotionPrice, tvNonPromotionPrice,
                    product.promotion, product, true, 20, 20, 16);
            tvDes.setText(product.brief);
            // Added to the decor view only after every field is filled.
            decorView.addView(captureOverlay);
            return captureOverlay;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set before anything else so that the onResume following this callback skips its cart
        // refresh; the returned SKU is added to the cart here instead.
        refreshPending = true;
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data adds the returned sku extra to the cart and announces
        // it.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Prodcut.SkusBean updatedSku = data.getParcelableExtra("sku");
            CartStore.addItem(updatedSku);
            RxBus.getInstance().post(new ProductSkuEvent(updatedSku));
        }
    }
}
