/*
 * Routes between identity screens. showPayLoading opens the remember-verify fragment with no
 * arguments. hidePayLoading opens the real-name auth fragment when UserState reports identity
 * certification, and the pay-code verification fragment otherwise.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.PayCodePresenter;
import com.evdetra.sdk.callback.ClosableCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.UserState;

/**
 * 验证身份信息提交类
 */
public final class IdCertificationPresenter extends BasePresenterImpl implements PayCodePresenter {
    private ClosableCallback view;
    private Bundle params;

    public IdCertificationPresenter(ClosableCallback view) {
        this.view = view;
        params = new Bundle();

    }

    @Override
    public void showPayLoading() {
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RememberVerify_Frament_Param,null);
    }

    @Override
    public void hidePayLoading() {
        if (UserState.isIdCertification()) {
            // Both branches put the same page source, so only the target fragment depends on the
            // certification state.
            params.putInt("page_source_param",1005);
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RealNameAuth_Fragment_Parm,params);
        } else {
            params.putInt("page_source_param",1005);
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param,params);
        }
    }

}
