/*
 * Presenter contract that adds one argument-free confirm action to IBasePresenter.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 确认
 *
 */
public interface ConfirmPresenter extends IBasePresenter {

    void confirm();
}
