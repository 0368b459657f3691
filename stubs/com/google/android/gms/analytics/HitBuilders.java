// Stand-in for Google Analytics' hit builders: each builder collects the fields it is given into the map that Tracker.send takes.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> fields = new HashMap<>();
        private int products;

        @SuppressWarnings("unchecked")
        final T set(String name, String value) {
            fields.put(name, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("cd" + index, dimension);
        }

        public T addProduct(Product product) {
            return addImpression(product, null);
        }

        public T addImpression(Product product, String impressionList) {
            String prefix = "product" + ++products + (impressionList == null ? "" : "@" + impressionList) + ".";
            for (Map.Entry<String, String> e : product.fields.entrySet()) {
                fields.put(prefix + e.getKey(), e.getValue());
            }
            return set("products", String.valueOf(products));
        }

        public T setProductAction(ProductAction action) {
            fields.putAll(action.fields);
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("hitType", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("hitType", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }
    }
}
