// Stand-in for Google Analytics' e-commerce product: the fields a hit builder copies into its hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    public final Map<String, String> fields = new HashMap<>();

    public Product setId(String id) {
        fields.put("id", id);
        return this;
    }

    public Product setName(String name) {
        fields.put("name", name);
        return this;
    }

    public Product setPrice(double price) {
        fields.put("price", String.valueOf(price));
        return this;
    }

    public Product setQuantity(int quantity) {
        fields.put("quantity", String.valueOf(quantity));
        return this;
    }
}
