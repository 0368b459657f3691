package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 认证
 *
 */
public interface AuthPresenter extends IBasePresenter {
}
