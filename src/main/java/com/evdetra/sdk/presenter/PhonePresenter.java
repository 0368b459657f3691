/*
 * Presenter contract pairing a phone update from a string with an onEvent handler for
 * ClassEvent<BaseModel>.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 验证手机号
 *
 */
public interface PhonePresenter extends IBasePresenter {

    void updatePhone(String value);

    public void onEvent(ClassEvent<BaseModel> events);
}
