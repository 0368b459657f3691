package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 个人信息
 *
 */
public interface ProfilePresenter extends IBasePresenter {
}
