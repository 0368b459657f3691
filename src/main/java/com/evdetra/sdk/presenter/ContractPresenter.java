package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 *
 *协议
 */
public interface ContractPresenter extends IBasePresenter {

}
