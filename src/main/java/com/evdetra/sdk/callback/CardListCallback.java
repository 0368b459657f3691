/*
 * Passes a loaded List of Card objects to the implementer in one call.
 */
package com.evdetra.sdk.callback;

import com.evdetra.sdk.model.Card;

import java.util.List;

public interface CardListCallback {
    /**
     * 卡列表加载完成后的回调
     * @param cards 卡片列表
     */
    void onCardsLoaded(List<Card> cards);
}
