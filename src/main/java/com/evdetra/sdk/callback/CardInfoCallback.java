package com.evdetra.sdk.callback;

import com.evdetra.sdk.model.Card;

/**
 * Has two abstract methods; the card number is exposed separately from the Card.
 */
public interface CardInfoCallback {

    /**
     * 获取银行卡号
     * @return 银行卡号
     */
    String getCardNumber();

    /**
     * 获取卡片对象
     * @return 卡片对象
     */
    Card getCard();
}
