/*
 * Event about product SKUs whose type tells which constructor built it: 0 for a single sku, 4 for
 * a sku list, 1 for neither, with the other fields left null.
 */
package com.elvetec.yier.event;

import com.elvetec.yier.api.product.mode.Prodcut;

import java.util.List;

public class ProductSkuEvent {

    public int type;
    public Prodcut.SkusBean sku;
    public List<Prodcut.SkusBean> skuList;

    public ProductSkuEvent(Prodcut.SkusBean sku) {
        this.sku = sku;
    }

    public ProductSkuEvent(List<Prodcut.SkusBean> skuList) {
        this.skuList = skuList;
        this.type = 4;
    }

    public ProductSkuEvent() {
        this.type = 1;
    }
}
