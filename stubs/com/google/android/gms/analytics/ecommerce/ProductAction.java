// Stand-in for Google Analytics' e-commerce product action: the fields a hit builder copies into its hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_PURCHASE = "purchase";
    public static final String ACTION_REFUND = "refund";

    public final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) {
        fields.put("productAction", action);
    }

    public ProductAction setProductActionList(String list) {
        fields.put("productActionList", list);
        return this;
    }

    public ProductAction setTransactionId(String transactionId) {
        fields.put("transactionId", transactionId);
        return this;
    }
}
