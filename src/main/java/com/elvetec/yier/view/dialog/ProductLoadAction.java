/*
 * Fills the product dialog once a product has loaded. It stores the product on the dialog, gives
 * its images to the pager adapter, shows the name and formatted price, and finally wires the
 * detail click handler.
 */
package com.elvetec.yier.view.dialog;

import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.view.indicator.ImagePagerAdapter;
import rx.functions.Action1;

final class ProductLoadAction implements Action1 {

    private final PoiProductDialog dialog;
    private final ImagePagerAdapter indicator;

    ProductLoadAction(PoiProductDialog dialog, ImagePagerAdapter indicator) {
        this.dialog = dialog;
        this.indicator = indicator;
    }

    @Override
    public final void call(Object obj) {
        PoiProductDialog dialog = this.dialog;
        ImagePagerAdapter indicator = this.indicator;
        Prodcut product = (Prodcut) obj;
        // The product is stored before the listener is attached on the last line, because
        // DetailClickListener reads dialog.product when it is clicked.
        dialog.product = product;
        indicator.setImages(product.images);
        dialog.mName.setText(product.name);
        String price = product.price;
        ViewTextHelper.setPrice(dialog.mPrice, price);
        dialog.mDetail.setOnClickListener(new DetailClickListener(dialog));
    }
}
