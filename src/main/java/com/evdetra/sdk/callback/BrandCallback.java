package com.evdetra.sdk.callback;

import com.evdetra.sdk.model.Brand;

/**
 * Has one abstract method; a lambda or method reference can implement it.
 */
public interface BrandCallback {
    /**
     * 银行/品牌选择完成后的回调
     * @param brand 被选中的品牌/银行
     */
    void onBrandSelected(Brand brand);
}
