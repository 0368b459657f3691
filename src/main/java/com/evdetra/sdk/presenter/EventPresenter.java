/*
 * Presenter contract with matching failure and success callbacks, each taking a pageSource int
 * plus message and content strings, and an onEvent handler for ClassEvent<BaseModel>.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 异常
 *
 */
public interface EventPresenter extends IBasePresenter {

    void onCodeFailure(int pageSource, String showMsg, String showContent);

    void onCodeSuccess(int pageSource, String showMsg, String showContent);

    public void onEvent(ClassEvent<BaseModel> events);

}
