/*
 * Presenter contract with one check taking a card number and mainCode.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 银行卡号验证
 *
 */
public interface CardNumberPresenter extends IBasePresenter {

    void checkCardNumber(String cardNo, String mainCode);
}
