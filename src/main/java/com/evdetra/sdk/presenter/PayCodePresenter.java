/*
 * Presenter contract that adds a pair of argument-free calls to show and hide a pay loading state.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 支付验证码
 */
public interface PayCodePresenter extends IBasePresenter {

    public void showPayLoading();

    public void hidePayLoading();

}
