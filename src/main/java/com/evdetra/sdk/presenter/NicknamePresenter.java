/*
 * Presenter contract that adds a single string check method to IBasePresenter.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 昵称
 *
 */
public interface NicknamePresenter extends IBasePresenter {

    void checkCode(String value);
}
