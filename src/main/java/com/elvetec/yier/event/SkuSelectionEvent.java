/*
 * Event describing a chosen SKU with its tag strings and parent product; note the constructor
 * takes sku, then tags, then product.
 */
package com.elvetec.yier.event;

import com.elvetec.yier.api.product.mode.Prodcut;

import java.util.List;

public class SkuSelectionEvent {

    public List<String> tags;
    public Prodcut product;
    public Prodcut.SkusBean sku;

    public SkuSelectionEvent(Prodcut.SkusBean sku, List<String> strings, Prodcut product) {
        this.tags = strings;
        this.product = product;
        this.sku = sku;
    }
}
