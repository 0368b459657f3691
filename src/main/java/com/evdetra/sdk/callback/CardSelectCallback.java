/*
 * Exposes the currently selected Card and a hook to clear password entry.
 */
package com.evdetra.sdk.callback;

import com.evdetra.sdk.model.Card;

public interface CardSelectCallback {

    /**
     * 清除密码输入
     */
    void cleanPassWord();

    /**
     * 获取选中的卡片
     * @return 当前选中的卡片对象
     */
    Card getSelectedCard();
}
