package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 支付
 *
 */
public interface PayPresenter extends IBasePresenter {

}
