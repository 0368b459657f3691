/*
 * Presenter contract with a certification query, a submit taking code, order token, int calling
 * code and jwt, a code send by request id and int type, and an onEvent handler.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 验证码
 *
 */
public interface VerifyPresenter extends IBasePresenter {

    void queryIdCertification();

    void submitVerifyCode(String verifyCode, String orderToken, int countryCallingCode, String jwt);

    void sendVerifyCode(String requestId, int type);

    public void onEvent(ClassEvent<BaseModel> events);
}
