package com.elvetec.yier.util;

import com.elvetec.yier.api.mode.SearchInfo;
import com.elvetec.yier.api.product.mode.Prodcut;

import java.util.ArrayList;
import java.util.List;

/**
 * The local store (LiteOrm, "yier.db") of the cart's SKUs, one row per SKU id with its count, and
 * of the search history.
 */
public final class CartStore {

    public static ArrayList<Prodcut.SkusBean> getCartItems() {
        return getAll(Prodcut.SkusBean.class);
    }

    /**
     * The number of pieces in the cart, the badge count.
     */
    public static int getCartCount() {
        int count = 0;
        for (Prodcut.SkusBean sku : getCartItems()) {
            count += sku.count;
        }
        return count;
    }

    public static int getCount() {
        return getCartCount();
    }

    /**
     * How many of this SKU the cart holds; 0 when it holds none.
     */
    public static int getCartCount(Prodcut.SkusBean sku) {
        Prodcut.SkusBean stored = find(sku.id);
        return stored == null ? 0 : stored.count;
    }

    /**
     * Puts sku.count more pieces of the SKU into the cart.
     */
    public static void addItem(Prodcut.SkusBean sku) {
        Prodcut.SkusBean stored = find(sku.id);
        if (stored != null) {
            stored.count += sku.count;
            save(stored);
        } else {
            sku.createAt = System.currentTimeMillis();
            save(sku);
        }
    }

    /**
     * Stores the SKU with its count as it stands.
     */
    public static void updateItem(Prodcut.SkusBean sku) {
        save(sku);
    }

    public static void updateSkuCount(Prodcut.SkusBean sku) {
        updateItem(sku);
    }

    public static void removeItem(Prodcut.SkusBean sku) {
        if (sku != null) {
            LiteOrmProvider.getLiteOrm().delete(sku);
        }
    }

    public static void removeAll(List<Prodcut.SkusBean> skus) {
        for (Prodcut.SkusBean sku : skus) {
            removeItem(sku);
        }
    }

    public static void prepareRemoval(List<Prodcut.SkusBean> skus) {
        removeAll(skus);
    }

    private static Prodcut.SkusBean find(int id) {
        for (Prodcut.SkusBean sku : getCartItems()) {
            if (sku.id == id) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Inserts the row, or replaces the one with the same key.
     */
    public static void save(Object item) {
        LiteOrmProvider.getLiteOrm().save(item);
    }

    public static <T> ArrayList<T> getAll(Class<T> type) {
        return LiteOrmProvider.getLiteOrm().query(type);
    }

    public static boolean clearHistory() {
        return LiteOrmProvider.getLiteOrm().deleteAll(SearchInfo.class) >= 0;
    }
}
