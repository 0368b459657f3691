/*
 * Presenter contract pairing a string password check with an argument-free follow-up callback.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 密码
 *
 */
public interface PasswordPresenter extends IBasePresenter {

    void checkPassword(String value);

    void onPasswordChecked();
}
