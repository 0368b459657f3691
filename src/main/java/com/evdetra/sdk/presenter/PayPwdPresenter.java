/*
 * Declares the contract for a pay-password presenter: changing, setting and resetting the password
 * from two typed entries, and handling result events that arrive as ClassEvent objects.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface PayPwdPresenter extends IBasePresenter {

    void changePayPassword2(String fristpswText, String confirmPswText);

    void onEvent(ClassEvent<BaseModel> event);

    /**
     * 设置支付密码
     */
    void setPayPassword(String fristpswText, String confirmPswText, int evdeTraStrtegy, String payTools, String uuid, String verifyCode);

    /**
     * Unlike setPayPassword, the source screen is passed as pageSource rather than as a strategy
     * value.
     */
    void resetPayPassword(String password, String repassword, int pageSource, String payTools, String uuid, String verifyCode);
}
