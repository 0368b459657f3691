/*
 * Runs identity verification: submitVerifyCode or sendVerifyCode record the calling page and send
 * a name and ID number through IdCertNetProxy, and the answer is handled later in onEvent. A
 * successful type-26 result stores the submitted name as the token, marks the user certified and
 * picks the next fragment from pageSource and whether a pay password is set. A type-29 result from
 * queryIdCertification fills the view with the certified name. The request methods only stash
 * state in fields, so a request must come before the event that reads that state.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.ResultIdCertification;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.presenter.VerifyPresenter;
import com.evdetra.sdk.callback.NameInputCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserState;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

/**
 * Description: <实名认证>
 */
public final class IdCertPresenter extends BasePresenterImpl implements VerifyPresenter {
    private NameInputCallback view;
    private IdCertNetProxy proxy;
    private int pageSource;
    /**
     * name is filled only by a type-29 query result and is reused by sendVerifyCode; certName and
     * btnAction are captured by submitVerifyCode for the type-26 handler.
     */
    private String name, certName, btnAction;

    public IdCertPresenter(NameInputCallback view) {
        this.view = view;
        proxy = new IdCertNetProxy();

    }


    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        // The routing below reads the pageSource captured by the most recent submitVerifyCode or
        // sendVerifyCode call.
        if (26 == event.getType()) {
            ResultIdCertification result = (ResultIdCertification) event.getData();
            if (result.isIdCertification()) {
                // The token becomes certName, the name captured in submitVerifyCode, not a value
                // from the result.
                UserState.setToken(certName);
                UserState.setIdCertification(true);
                // With a pay password already set, pageSource alone decides the next page; without
                // one, the else branch opens the verify status page carrying the source and button
                // action.
                if (UserState.isSetPayPassword()) {
                    if (1618 == pageSource) {
                        ToastUtil.showToast("实名认证成功");
                        FragmentSwitchUtils.clearTopChangeFragment(1004, null);
                    } else if (1000 == pageSource) {
                        ToastUtil.showToast("实名认证成功");
                        Bundle bundle = new Bundle();
                        bundle.putInt("page_source_param", 1000);
                        FragmentSwitchUtils.clearTopChangeFragment(1004, bundle);
                    } else if (1005 == pageSource || 1626 == pageSource) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("page_source_param", 1005);
                        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, bundle);
                    } else if (1631 == pageSource) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("page_source_param", pageSource);
                        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, bundle);
                    } else {
                        ToastUtil.showToast("实名认证成功");
                        FragmentSwitchUtils.clearTopChangeFragment(pageSource, null);
                    }

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("page_source_param", pageSource);
                    bundle.putString("btn_action", btnAction);
                    FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, bundle);
                }
            } else {
                ToastUtil.showToast("实名认证失败");
            }
        } else if (29 == event.getType()) {
            ResultQueryId result = (ResultQueryId) event.getData();
            // Only a non-empty certified name replaces name and is pushed to the view; an empty
            // one leaves both unchanged.
            if (StringUtil.isFirstNotEmpty(new String[]{result.getCertName()})) {
                name = result.getCertName();
                view.setName(name);
            }
        }
    }

    /**
     * 提交实名认证信息
     *
     * @param name       姓名
     * @param idCard     身份证号
     * @param pageSource 从哪个页面跳转来的
     */
    @Override
    public void submitVerifyCode(String name, String idCard, int pageSource, String btnAction) {
        this.pageSource = pageSource;
        this.certName = name;
        this.btnAction = btnAction;
        proxy.idCertification(name, idCard);
    }

    @Override
    public void sendVerifyCode(String verifyCode, int pageSource) {
        this.pageSource = pageSource;
        // The name comes from the last type-29 query, not from a parameter, so it is null until
        // queryIdCertification has delivered one; certName and btnAction keep their earlier
        // values.
        proxy.idCertification(name, verifyCode);
    }

    @Override
    public void queryIdCertification() {
        proxy.queryIdCertification();
    }

    /**
     * Delegating subclass of ApiRequester; each override only calls super.
     */
    final class IdCertNetProxy extends ApiRequester {
        @Override
        public void idCertification(String name, String idCard) {
            super.idCertification(name, idCard);
        }

        @Override
        public void queryIdCertification() {
            super.queryIdCertification();
        }
    }
}
