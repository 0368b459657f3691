/*
 * Presenter contract with an SMS code send taking phone, int calling code, captcha, int type and
 * jwt, plus an onEvent handler for ClassEvent<BaseModel>.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 获取验证码
 *
 */
public interface SmsPresenter extends IBasePresenter {

    void sendSmsCode(String phone, int countryCallingCode, String captcha, int type, String jwt);

    public void onEvent(ClassEvent<BaseModel> events);

}
