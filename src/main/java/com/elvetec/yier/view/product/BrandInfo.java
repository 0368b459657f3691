/*
 * Holds an integer type, one brand and a possibly null list of brands as a value object; its
 * equals, hashCode and toString are all derived from these three fields.
 */
package com.elvetec.yier.view.product;

import com.elvetec.yier.api.product.mode.Prodcut;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrandInfo {
    final int type;
    final Prodcut.BrandBean brand;
    /**
     * Not final, so reassigning it after construction changes what equals and hashCode return for
     * this object.
     */
    List<? extends Prodcut.BrandBean> brands;

    public BrandInfo(int type, Prodcut.BrandBean brand, List<? extends Prodcut.BrandBean> brands) {
        this.type = type;
        this.brand = brand;
        this.brands = brands;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this != other) {
            matches:
            {
                if (other instanceof BrandInfo) {
                    BrandInfo info = (BrandInfo) other;
                    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                    // null brand or brands fields compare without throwing.
                    if (this.type == info.type && Intrinsics.areEqual(this.brand, info.brand) && Intrinsics.areEqual(this.brands, info.brands)) {
                        break matches;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (type*31 + brandHash)*31 + brandsHash, with 0 for a null field;
        // for example type 2 with null brand and null brands gives (62 + 0) * 31 + 0 = 1922.
        int typeHash = this.type * 31;
        Prodcut.BrandBean brand = this.brand;
        int brandsHash = 0;
        int result;
        if (brand != null) {
            result = brand.hashCode();
        } else {
            result = 0;
        }

        result = (typeHash + result) * 31;
        List<? extends Prodcut.BrandBean> brands = this.brands;
        if (brands != null) {
            brandsHash = brands.hashCode();
        }

        return result + brandsHash;
    }

    @Override
    public final String toString() {
        return "BrandInfo(type=" + this.type + ", brand=" + this.brand + ", brands=" + this.brands + ")";
    }
}
