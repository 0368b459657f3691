/*
 * Lets a caller register a CardTypeAdapter as the handler for card brand selections.
 */
package com.evdetra.sdk.callback;

import com.evdetra.sdk.act.pay.CardTypeAdapter;

public interface BrandSelectRegistry {
    /**
     * 设置卡品牌选择监听器
     * @param onBrandSelectListener 品牌选择监听器
     */
    void setOnBrandSelectListener(CardTypeAdapter onBrandSelectListener);
}
