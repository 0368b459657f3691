/*
 * Presenter contract for cards: a query taking a token, an argument-free ready callback, and
 * callbacks receiving an int count and a Card list.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;

import java.util.List;

/**
 *绑定卡列表
 *
 */
public interface CardListPresenter extends IBasePresenter {

    void queryCards(String token);

    void onCardsReady();

    void showCardCount(int count);

    void showCards(List<Card> cards);
}
