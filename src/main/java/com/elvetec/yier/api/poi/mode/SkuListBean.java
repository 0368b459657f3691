/*
 * Wrapper that Gson fills from a JSON object holding a skus array of Prodcut.SkusBean entries.
 */
package com.elvetec.yier.api.poi.mode;

import com.elvetec.yier.api.product.mode.Prodcut;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SkuListBean {

    @SerializedName("skus")
    public List<Prodcut.SkusBean> skus;
}
