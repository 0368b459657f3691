package com.elvetec.yier.view.topic;

import com.elvetec.yier.R;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.image.ImageLoader;

import rx.functions.Action1;

/**
 * Binds a loaded product into its row and stores it on the detail item, where the wish success
 * actions later update its inWishes flag.
 */
final class ProductBindAction implements Action1 {
    private final TopicDetailAdapter.ProductHolder holder;
    private final DetailItem item;

    ProductBindAction(TopicDetailAdapter.ProductHolder productHolder, DetailItem detailItem) {
        this.holder = productHolder;
        this.item = detailItem;
    }

    @Override
    public final void call(Object obj) {
        TopicDetailAdapter.ProductHolder productHolder = this.holder;
        DetailItem detailItem = this.item;
        Prodcut prodcut = (Prodcut) obj;
        ViewTextHelper.showOverflowText(productHolder.mTvName, productHolder.mName2, prodcut.name);
        PriceViewBinder.bindPromotionPrice(productHolder.mDName, productHolder.mDPrice, productHolder.mTvPrice, prodcut);
        productHolder.mCollect.setChecked(prodcut.inWishes);
        productHolder.mTvDes.setText(prodcut.brief);
        // The line limit is set before limitLinesToHeight so the ellipsis is applied at the ten-line
        // cap.
        productHolder.mTvDes.setMaxLines(10);
        ViewTextHelper.limitLinesToHeight(productHolder.mTvDes);
        // Wish actions read detailItem.product, so they depend on this assignment.
        detailItem.product = prodcut;
        ImageLoader.loadWithResources(productHolder.mIv, prodcut.coverImage + HomeConstants.imageSuffix500, R.drawable.shape_empt);
        productHolder.product = prodcut;
    }
}
