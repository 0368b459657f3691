/*
 * Request body that names either one product or several: each constructor sets one field, and by
 * default Gson omits the null one when serializing.
 */
package com.elvetec.yier.api.product.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ProductIds {

    @SerializedName("productId")
    private String productId;
    @SerializedName("productIds")
    public List<String> productIds;

    public ProductIds(String productId) {
        this.productId = productId;
    }

    public ProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
