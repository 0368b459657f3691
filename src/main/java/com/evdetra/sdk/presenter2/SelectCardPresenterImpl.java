/*
 * Collects the first pay-password entry and the context of the flow into a Bundle, then opens the
 * re-entry page, leaving any server request to that page.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.BindCardPresenter;
import com.evdetra.sdk.callback.AccountCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;

public final class SelectCardPresenterImpl extends BasePresenterImpl implements BindCardPresenter {
   private AccountCallback view;

    public SelectCardPresenterImpl(AccountCallback view) {
        this.view = view;
    }

    @Override
    public final void submitBindCard(String password, int pageSource, String btnAction, String verifyCode, String uuid, String payTools, Card selectCard) {
        // An empty password stops here with a toast; otherwise all seven arguments go into the
        // bundle unchanged.
        if (StringUtil.isEmpty2(password)) {
            ToastUtil.show(R.string.eju_set_paypwd_six);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("frist_password_param", password);

            bundle.putInt("page_source_param", pageSource);

            bundle.putString("btn_action", btnAction);
            bundle.putString("verifyCode", verifyCode);
            bundle.putString("uuid", uuid);
            bundle.putString("payTools", payTools);
            bundle.putParcelable("select_card_param", selectCard);

            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SetPassWordAgin_Frament_Param, bundle);
        }
    }
}
