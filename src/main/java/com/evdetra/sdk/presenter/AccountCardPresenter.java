/*
 * Presenter contract on top of IBasePresenter: an onEvent entry taking ClassEvent<BaseModel>, an
 * argument-free account fetch, state callbacks for success, network error, error, empty, loading
 * and agreement, an amount string and a Card selection.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 选择卡列表
 *
 */
public interface AccountCardPresenter extends IBasePresenter {

    public void onEvent(ClassEvent<BaseModel> events);

    void getAccountInfo();

    void showSuccess();

    void showNetworkError();

    void showError();

    void showEmpty();

    void showLoading();

    void showSuccessAgreement();

    void showAmount(String amount);

    void selectCard(Card card);
}
