/*
 * Drives pay password setup verified by SMS. setPayPassword sends a request; on code 000 its
 * type-31 result stores a uuid and tells the view to continue. submitPayment saves the caller's
 * context and sends the SMS code with that uuid. If the type-33 result is verified, the
 * set-password fragment opens with the code, the uuid and the saved context in a Bundle. The uuid
 * links the two steps, so submitPayment depends on an earlier successful type-31 result.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultSetPsw;
import com.evdetra.sdk.presenter.PaymentPresenter;
import com.evdetra.sdk.callback.ConfirmCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

public final class VerifyPayPwdPresenter extends BasePresenterImpl implements PaymentPresenter {
    private ConfirmCallback view;
    private VerifyPayPwdApi apiClient;
    private Bundle bundle;
    /**
     * Filled only by a successful type-31 result. Until then it is null, and submitPayment sends a
     * null uuid.
     */
    private String uuid;
    private String verifyCode;
    private String btnAction;
    private int pageSource;
    private String payTools;
    private Card selectedCard;

    public VerifyPayPwdPresenter(ConfirmCallback view) {
        this.view = view;
        apiClient = new VerifyPayPwdApi();
        bundle = new Bundle();
    }


    @Override
    public void setPayPassword(String pwd) {
        if (StringUtil.isEmpty2(pwd)){
            ToastUtil.showToast("请输入手机号码");
        }else {
            apiClient.setPayPassword(pwd);
        }

    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        if (event.getType() == 31) {
            ResultSetPsw resultSetPsw = (ResultSetPsw) event.getData();
            // A non-000 response leaves uuid unchanged and gives the view no callback.
            if ("000".equals(resultSetPsw.responseCode)) {
                uuid = resultSetPsw.getUuid();
                ToastUtil.showToast("验证码正在发送中,请稍后");
                view.onConfirm();
            }
        } else if (event.getType() == 33) {
            ResultPayPwd4SMS verifyResultProvider = (ResultPayPwd4SMS) event.getData();
            // The context fields come from the last submitPayment call. A second submission before
            // this result arrives replaces them.
            if (verifyResultProvider.isPassVerify()) {
                bundle.putInt("page_source_param", pageSource);
                bundle.putString("btn_action", btnAction);
                bundle.putString("verifyCode", verifyCode);
                bundle.putString("uuid", uuid);
                bundle.putString("payTools", payTools);
                bundle.putParcelable("select_card_param", selectedCard);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SetPassWord_Frament_Param, bundle);
            } else {
                ToastUtil.showToast("验证码错误");
            }
        }
    }

    @Override
    public void submitPayment(String code, int pageSource, String btnAction, String payTools, Card selectedCard) {
        // An empty code shows a prompt; it neither stores the context nor sends the request.
        if (StringUtil.isEmpty2(code)) {
            ToastUtil.showToast("请输入验证码");
        } else {
            // The context is kept in fields because the verification result arrives through
            // onEvent, which gets only the event and must rebuild the navigation bundle from these
            // fields.
            this.pageSource = pageSource;
            this.btnAction = btnAction;
            this.verifyCode = code;
            this.payTools = payTools;
            this.selectedCard = selectedCard;
            apiClient.verifyPayPwd4SMS(code, uuid);
        }

    }

    final class VerifyPayPwdApi extends ApiRequester {
        /*
         * set pay password
         */
        @Override
        public void setPayPassword(final String pwd) {
            super.setPayPassword(pwd);
        }


        @Override
        public void verifyPayPwd4SMS(String verifyCode, String uuid) {
            // Delegates unchanged to ApiRequester, as setPayPassword above does.
            super.verifyPayPwd4SMS(verifyCode, uuid);
        }

    }
}
