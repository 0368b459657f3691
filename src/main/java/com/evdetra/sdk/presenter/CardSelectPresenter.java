/*
 * Presenter contract with a query taking a token, an argument-free add action, a callback
 * receiving the selected Card, and an onEvent handler for ClassEvent<BaseModel>.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 验证码页面银行列表
 *
 */
public interface CardSelectPresenter extends IBasePresenter {

    void queryCards(String token);

    void addCard();

    public void onEvent(ClassEvent<BaseModel> events);

    void onCardSelected(Card card);
}
