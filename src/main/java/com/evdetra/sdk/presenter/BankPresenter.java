package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 选择银行
 *
 */
public interface BankPresenter extends IBasePresenter {
}
