/*
 * Fills price and promotion text views for products and SKUs. Each entry point asks
 * DateUtils.getPromotionStatus where a promotion's start and end stand against now, then chooses
 * between the regular price and the promotion price. Money strings go through the text_money
 * resource and ViewTextHelper.formatPriceTrimmed. Prices for products with several SKUs are sorted
 * with RxJava observables and handed to the binder classes of this package. bindPromotionBanner
 * also shows or hides a banner group and attaches a link listener through bindPromotionLink.
 */
package com.elvetec.yier.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.product.mode.Promotion;

import java.util.List;

import rx.Observable;

@SuppressWarnings("unused")
public final class PriceViewBinder {

    public static void bindProductPrice(TextView promotionName, @Nullable TextView promotionPref,
                                        TextView originPrice, TextView promotionPrice,
                                        @Nullable Prodcut product) {
        // A null product leaves all four views exactly as they were.
        if (product == null) {
            return;
        }
        Promotion promotion = product.promotion;
        // Without a promotion, the plain layout is used: no name or label, and the regular price
        // in the promotionPrice slot.
        if (promotion == null) {
            bindPlainPrice(promotionName, promotionPref, originPrice, promotionPrice, product);
            return;
        }
        // The case labels are this class's copies of the DateUtils status codes. A parse failure
        // in the promotion dates yields 0 and therefore the plain layout.
        switch (DateUtils.getPromotionStatus(promotion.validFrom, promotion.validTo)) {
            case PRODUCT_STATUS_OUT_OF_DATE:
                bindPlainPrice(promotionName, promotionPref, originPrice, promotionPrice, product);
                break;
            // Before the start, the name and the "即将开始" label are shown, but the price slot still
            // carries the product's regular price and the original-price view is emptied.
            case PRODUCT_STATUS_PROMOTION_COMING:
            case PRODUCT_STATUS_PROMOTION_START_TODAY:
                promotionName.setVisibility(View.VISIBLE);
                promotionName.setText(promotion.name);

                if (promotionPref != null) {
                    promotionPref.setVisibility(View.VISIBLE);
                    promotionPref.setText("即将开始");
                }
                // The text_money format string is fetched through originPrice's resources and
                // filled with the trimmed price. An empty price sets null text instead of a
                // formatted amount.
                promotionPrice.setText(TextUtils.isEmpty(product.price) ? null : String.format(originPrice
                        .getResources().getString(R.string.text_money), ViewTextHelper.formatPriceTrimmed(product.price)));
                originPrice.setText(null);
                break;
            case PRODUCT_STATUS_PROMOTION_ACTIVE:
                // An empty promotion name hides the view instead of showing blank text. The
                // discount label below follows the same rule when that view exists.
                if (!TextUtils.isEmpty(promotion.name)) {
                    promotionName.setVisibility(View.VISIBLE);
                    promotionName.setText(promotion.name);
                } else {
                    promotionName.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(promotion.discount)) {
                    if (promotionPref != null) {
                        promotionPref.setVisibility(View.VISIBLE);
                        promotionPref.setText(promotion.discount);
                    }
                } else if (promotionPref != null) {
                    promotionPref.setVisibility(View.GONE);
                }
                // While active, the promotion price goes in the main slot and the product's
                // regular price in originPrice. Either view is emptied when its price string is
                // empty.
                promotionPrice.setText(TextUtils.isEmpty(promotion.price) ? null : String.format(originPrice
                        .getResources().getString(R.string.text_money), ViewTextHelper.formatPriceTrimmed(promotion.price)));
                originPrice.setText(TextUtils.isEmpty(product.price) ? null : String.format(originPrice
                        .getResources().getString(R.string.text_money), ViewTextHelper.formatPriceTrimmed(product.price)));
                break;
            // An ended promotion falls back to the same plain layout as having no promotion.
            case PRODUCT_STATUS_PROMOTION_END:
                bindPlainPrice(promotionName, promotionPref, originPrice, promotionPrice, product);
                break;
        }
    }

    /**
     * product is dereferenced at once, so it must not be null. A SKU with a promotion shows the
     * promotion price next to its own price, without any date check.
     */
    public static void bindSkuPrice(TextView promotionName, TextView originPrice, TextView promotionPrice, Prodcut.SkusBean product) {
        Promotion promotion = product.promotion;
        if (promotion != null) {
            if (!TextUtils.isEmpty(promotion.name)) {
                promotionName.setVisibility(View.VISIBLE);
                promotionName.setText(promotion.name);
            } else {
                promotionName.setVisibility(View.GONE);
                promotionName.setText(null);
            }

            if (!TextUtils.isEmpty(promotion.discount)) {

            } else {

            }
            promotionPrice.setText(TextUtils.isEmpty(promotion.price) ? null : String.format(originPrice.getResources().getString(R.string.text_money),
                    ViewTextHelper.formatPriceTrimmed(promotion.price)));
            originPrice.setText(TextUtils.isEmpty(product.price) ? null : String.format(originPrice
                    .getResources().getString(R.string.text_money), ViewTextHelper.formatPriceTrimmed(product.price)));
        } else {
            // Without a promotion, the SKU's own price takes the main slot, the original-price
            // view is emptied and the name is hidden.
            promotionPrice.setText(TextUtils.isEmpty(product.price) ? null : String.format(originPrice
                    .getResources().getString(R.string.text_money), ViewTextHelper.formatPriceTrimmed(product.price)));
            originPrice.setText(null);
            promotionName.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the name and optional label, empties originPrice, and shows only the product's regular
     * price in promotionPrice.
     */
    private static void bindPlainPrice(TextView promotionName, @Nullable TextView promotionPref, TextView originPrice,
                                       TextView promotionPrice, Prodcut product) {
        promotionName.setVisibility(View.GONE);
        if (promotionPref != null) {
            promotionPref.setVisibility(View.GONE);
        }
        originPrice.setText(null);
        String priceText = product.price;
        promotionPrice.setText(TextUtils.isEmpty(priceText) ? null : String.format(originPrice
                .getResources().getString(R.string.text_money), ViewTextHelper.formatPriceTrimmed(priceText)));
    }

    public static void bindPromotionBanner(TextView noticeView, TextView prefView,
                                           @Nullable TextView promoDiff, TextView promoPrice,
                                           @Nullable ViewGroup bannerGroup, Promotion promotion,
                                           Prodcut product) {
        // With no product, only the price view and the optional banner are hidden, and noticeView
        // and prefView keep their text.
        if (product == null) {
            promoPrice.setVisibility(View.GONE);
            if (bannerGroup != null) {
                bannerGroup.setVisibility(View.GONE);
            }
            return;
        }
        // A promotion whose name and brief are both empty counts as no banner. It is still passed
        // to bindProductSkus, so its SKU prices can show.
        if (promotion == null || (TextUtils.isEmpty(promotion.name) && TextUtils.isEmpty(promotion.brief))) {
            // 没有活动，不显示活动信息
            if (bannerGroup != null) {
                bannerGroup.setVisibility(View.GONE);
            }
            // noticeView receives the current price and promoPrice the original price. The sizes
            // go in as range 18, single 24 and promotion default 14.
            bindProductSkus(noticeView, promoPrice, promotion, product, true,
                    SIZE_PRODUCT_PROMOTION_DEFAULT,SIZE_PRODUCT_SKU_DEFAULT, SIZE_PROMOTION_DIFF_DEFAULT);
            return;
        }
        String hint;
        int status = DateUtils.getPromotionStatus(promotion.validFrom, promotion.validTo);
        String url = promotion.url;
        switch (status) {
            // Outside the promotion window, null is passed in place of the promotion, so only
            // regular SKU prices are shown and the banner is hidden.
            case PRODUCT_STATUS_OUT_OF_DATE:
            case PRODUCT_STATUS_PROMOTION_END:
                bindProductSkus(noticeView, promoPrice, null, product, true,
                        SIZE_PRODUCT_PROMOTION_DEFAULT,SIZE_PRODUCT_SKU_DEFAULT, SIZE_PROMOTION_DIFF_DEFAULT);
                if (bannerGroup != null) {
                    bannerGroup.setVisibility(View.GONE);
                }
                break;
            // While active, the promotion's SKU prices are bound and the banner shows its brief
            // and name.
            case PRODUCT_STATUS_PROMOTION_ACTIVE:
                bindProductSkus(noticeView, promoPrice, promotion, product, true,
                        SIZE_PRODUCT_PROMOTION_DEFAULT,SIZE_PRODUCT_SKU_DEFAULT, SIZE_PROMOTION_DIFF_DEFAULT);
                bindPromotionLink(prefView, promoDiff, bannerGroup, promotion, url);
                break;
            case PRODUCT_STATUS_PROMOTION_COMING:
                // Overwrites brief on the caller's Promotion object with a start hint. It is
                // rebuilt from validFrom each time, so repeated binding gives the same text. SKU
                // prices stay regular until the start.
                hint = DateUtils.formatDate(promotion.validFrom, "MM月dd日HH:mm");
                promotion.brief = String.format("活动将于%s开始", hint);

                bindProductSkus(noticeView, promoPrice, null, product, true,
                        SIZE_PRODUCT_PROMOTION_DEFAULT, SIZE_PRODUCT_SKU_DEFAULT, SIZE_PROMOTION_DIFF_DEFAULT);
                bindPromotionLink(prefView, promoDiff, bannerGroup, promotion, url);
                break;
            case PRODUCT_STATUS_PROMOTION_START_TODAY:
                // Same as the coming case, but the hint carries only the hour and minute, as the
                // day is today.
                hint = DateUtils.formatDate(promotion.validFrom, "HH:mm");
                promotion.brief = String.format("活动将于今日%s开始", hint);
                bindProductSkus(noticeView, promoPrice, null, product, true,
                        SIZE_PRODUCT_PROMOTION_DEFAULT, SIZE_PRODUCT_SKU_DEFAULT, SIZE_PROMOTION_DIFF_DEFAULT);
                bindPromotionLink(prefView, promoDiff, bannerGroup, promotion, url);
                break;
        }
    }

    /**
     * The caller's promoDiff arrives here as noticeView and receives the name, while prefView
     * receives the brief.
     */
    private static void bindPromotionLink(TextView prefView, @Nullable TextView noticeView,
                                          @Nullable ViewGroup bannerGroup,
                                          Promotion promotion, String url) {
        if (bannerGroup != null) {
            bannerGroup.setVisibility(View.VISIBLE);
            // The click listener is attached only when url is non-empty. With an empty url, the
            // banner is still made visible.
            if (!TextUtils.isEmpty(url)) {
                bannerGroup.setOnClickListener(new ViewGroupLinkClickListener(bannerGroup, url));
            }
        }
        prefView.setText(promotion.brief);
        if (noticeView != null) {
            noticeView.setText(promotion.name);
        }
    }

    public static void bindPromotionPrice(TextView promotionName, TextView originTitle,
                                          TextView promotionTitle, Prodcut product) {
        if (product == null) {
            return;
        }
        Promotion promotion = product.promotion;
        // Falls back to the regular price whenever there is no promotion, no promotion SKU list,
        // or the promotion is not active at this moment.
        if (promotion == null || promotion.skus == null || !DateUtils.isPromotionActive(promotion)) {
            promotionTitle.setText(String.format("¥%s", ViewTextHelper.formatPriceTrimmed(product.price)));
            originTitle.setText(null);
            promotionName.setText(null);
            promotionName.setVisibility(View.GONE);
            return;
        }
        promotionName.setVisibility(View.VISIBLE);
        promotionName.setText(promotion.name);

        List<Prodcut.SkusBean> promotionSkus = promotion.skus;
        // No scheduler is applied, so sorting and ProductPriceBinder run on the calling thread
        // before this method returns. Errors are only printed.
        Observable.from(promotionSkus)
                .toSortedList(PromotionSkuPriceComparator.INSTANCE)
                .subscribe(new ProductPriceBinder(promotionTitle, originTitle, product), Throwable::printStackTrace);
    }

    public static void bindProductSkus(TextView textView, TextView originPrice,
                                       @Nullable Promotion promotion, Prodcut product,
                                       boolean appendSuffix, int sizeRange,
                                       int sizeSingle, int sizePromoDefault) {
        // A null SKU list returns before touching either view.
        List<Prodcut.SkusBean> skus = product.skus;
        if (skus == null) {
            return;
        }
        // A product with exactly one SKU is bound by that SKU alone, whatever selectedSku holds.
        if (skus.size() == 1) {
            Prodcut.SkusBean sole = skus.get(0);
            bindSku(textView, originPrice, promotion, sole, appendSuffix, sizeRange, sizeSingle, sizePromoDefault);
            return;
        }
        // A selected SKU is used only when isOk is set. Otherwise the method falls through to
        // binding the whole price range.
        if (product.selectedSku != null && product.selectedSku.isOk) {
            bindSku(textView, originPrice, promotion, product.selectedSku, appendSuffix, sizeRange, sizeSingle, sizePromoDefault);
            return;
        }
        // The promotion side is bound only when the promotion carries its own SKU list. This flag
        // also tells DualRangePriceBinder below which view it should fill.
        boolean promoThanOrig = promotion != null && promotion.skus != null;
        if (promoThanOrig) {
            // SkuPriceComparator sorts ascending by price parsed as a double, before the endpoint
            // function, distinct and toList pass the result on to RangePriceBinder. Failures go to
            // PriceErrorHandler on textView.
            Observable.from(promotion.skus)
                    .toSortedList(SkuPriceComparator.INSTANCE)
                    .flatMap(FirstLastEndpointsFunc.INSTANCE)
                    .distinct()
                    .toList()
                    .subscribe(new RangePriceBinder(textView, sizeRange, sizeSingle, appendSuffix),
                            new PriceErrorHandler(textView));
        } else {
            // With no promotion SKUs, there is no original price to show next to a promotion
            // price, so that view is emptied.
            originPrice.setText(null);
        }

        List<Prodcut.SkusBean> originSkus = product.skus;
        if (originSkus != null) {
            // The product's own SKUs are always sorted and bound here as well. This runs after the
            // promotion chain because both chains complete synchronously on this thread.
            Observable.from(originSkus)
                    .toSortedList(ProductSkuPriceComparator.INSTANCE)
                    .flatMap(FirstLastEndpoints.INSTANCE)
                    .distinct()
                    .toList()
                    .subscribe(new DualRangePriceBinder(promoThanOrig, originPrice, sizePromoDefault,
                            appendSuffix, textView, sizeRange, sizeSingle), Throwable::printStackTrace);
        }
    }

    private static void bindSku(TextView textView, TextView originPrice,
                                @Nullable Promotion promotion, Prodcut.SkusBean sole,
                                boolean appendSuffix, int sizeRange, int sizeSingle, int sizePromoDefault) {
        // The same promotion test as bindProductSkus, so a single SKU and a SKU range follow the
        // same view roles.
        boolean promoThanOrig = promotion != null && promotion.skus != null;
        int id = sole.id;
        if (promoThanOrig) {
            // With promotion SKUs, the regular price moves to originPrice at the promotion default
            // size for both the range and single sizes.
            ViewTextHelper.setPriceRange(originPrice, sizePromoDefault, sizePromoDefault, sole.price, null, appendSuffix);
        } else {
            ViewTextHelper.setPriceRange(textView, sizeRange, sizeSingle, sole.price, null, appendSuffix);
        }
        if (promoThanOrig) {
            // Looks up the promotion SKU whose id matches the sole SKU. If none matches, first()
            // signals NoSuchElementException, which PriceErrorAction handles on textView.
            Observable.from(promotion.skus)
                    .filter(new SkuIdPredicate(id))
                    .first()
                    .subscribe(new SkuPriceBinder(textView, sizeRange, sizeSingle, appendSuffix),
                            new PriceErrorAction(textView));
        } else {
            // Without promotion SKUs, only textView carries a price, so originPrice is emptied.
            originPrice.setText(null);
        }
    }

    /**
     * Copies of the DateUtils status codes used by the switch statements above. They must keep the
     * same values as the codes getPromotionStatus returns.
     */
    private static final int PRODUCT_STATUS_OUT_OF_DATE = 0;

    private static final int PRODUCT_STATUS_PROMOTION_COMING = 1;

    private static final int PRODUCT_STATUS_PROMOTION_START_TODAY = 2;

    private static final int PRODUCT_STATUS_PROMOTION_ACTIVE = 3;

    private static final int PRODUCT_STATUS_PROMOTION_END = 4;

    /**
     * Default size arguments passed to the SKU binders: 18 for ranges, 24 for a single price and
     * 14 for the promotion default.
     */
    private static final int SIZE_PRODUCT_PROMOTION_DEFAULT = 18;

    private static final int SIZE_PROMOTION_DIFF_DEFAULT = 14;

    private static final int SIZE_PRODUCT_SKU_DEFAULT = 24;

}
