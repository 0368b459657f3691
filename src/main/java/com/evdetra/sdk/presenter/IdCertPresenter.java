/*
 * Presenter contract with an argument-free certification query, a submit taking name, id card
 * number, email and an int calling code, and an onEvent handler for ClassEvent<BaseModel>.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 认证
 *
 */
public interface IdCertPresenter extends IBasePresenter {

    void queryIdCertification();

    void submitIdCard(String name, String idCardNo, String email, int countryCallingCode);

    public void onEvent(ClassEvent<BaseModel> events);
}
