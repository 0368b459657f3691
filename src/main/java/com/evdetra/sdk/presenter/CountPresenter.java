/*
 * Presenter contract pairing an argument-free refresh with a callback that receives an int value.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 *银行卡列表
 *
 */
public interface CountPresenter extends IBasePresenter {

    void onRefresh();

    void showCount(int val);
}
