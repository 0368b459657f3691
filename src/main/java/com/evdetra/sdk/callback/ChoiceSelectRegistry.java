/*
 * Lets a caller register a SelectCardAdapter as the handler for choices among cards.
 */
package com.evdetra.sdk.callback;

import com.evdetra.sdk.act.pay.SelectCardAdapter;

public interface ChoiceSelectRegistry {
    /**
     * 设置卡片选择监听器
     * @param onChoiceSelectListener 卡片选择监听器
     */
    void setOnChoiceSelectListener(SelectCardAdapter onChoiceSelectListener);
}
