/*
 * Presenter contract with a query taking a token string, plus callbacks for an int count and a
 * Brand list.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Brand;

import java.util.List;

/**
 *银行卡列表
 *
 */
public interface BankListPresenter extends IBasePresenter {

    void queryBanks(String token);

    void showBankCount(int val);

    void showBanks(List<Brand> brands);
}
