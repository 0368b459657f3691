/*
 * Presenter contract with an onEvent handler for ClassEvent<BaseModel>, an argument-free
 * certification query, and an SMS code request taking a phone and an int calling code.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 个人信息页面
 *
 */
public interface IdCardPresenter extends IBasePresenter {

    public void onEvent(ClassEvent<BaseModel> events);

    void queryIdCertification();

    void requestSmsCode(String phone, int countryCallingCode);
}
