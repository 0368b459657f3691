/*
 * Presenter contract with an argument-free success callback, a tip callback taking a title and
 * message, and an onEvent handler for ClassEvent<BaseModel>.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 获取手机号运营商
 *
 */
public interface CarrierPresenter extends IBasePresenter {

    public void onSuccess();

    public void showVerifyTip(String title, String msg);

    public void onEvent(ClassEvent<BaseModel> events);
}
