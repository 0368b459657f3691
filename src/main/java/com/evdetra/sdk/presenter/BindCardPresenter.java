/*
 * Presenter contract with one submit method taking bank code, int type, card number, card sign,
 * phone, validThru and a Card.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;

/**
 * 绑卡
 *
 */
public interface BindCardPresenter extends IBasePresenter {

    void submitBindCard(String bankCode, int bankType, String cardNo, String cardSign, String phone, String validThru, Card card);

}
