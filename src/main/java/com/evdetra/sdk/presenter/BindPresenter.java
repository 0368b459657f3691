package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 绑定银行卡
 *
 */
public interface BindPresenter extends IBasePresenter {
}
