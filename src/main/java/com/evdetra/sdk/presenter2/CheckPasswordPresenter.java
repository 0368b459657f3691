/*
 * Checks the old pay password before the user may set a new one. updatePhone rejects an empty
 * entry with a toast. Otherwise it stores the entry in a static field of RememberVerifyFragment
 * and sends it through an inner ApiRequester subclass. The reply comes back later through onEvent.
 * An event of type 17 with response code "000" opens the set-password page, tagged as coming from
 * the remember-verify page; any other code clears the view's password field.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.changepwd.RememberVerifyFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.PhonePresenter;
import com.evdetra.sdk.callback.PasswordResetCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

public final class CheckPasswordPresenter extends BasePresenterImpl implements PhonePresenter {
    private PasswordNetwork network;
    private PasswordResetCallback view;

    public CheckPasswordPresenter(PasswordResetCallback view) {
        this.view = view;
        this.network = new PasswordNetwork();
    }

    @Override
    public final void updatePhone(String password) {
        if (StringUtil.isEmpty2(password)) {
            ToastUtil.show(R.string.eju_please_old_password);
            return;
        }
        // The entry is stored before the request is sent, so it stays in this static field even if
        // the check fails.
        RememberVerifyFragment.cachedValue = password;
        this.network.checkPayPassword(password);
    }

    @Override
    public final void onEvent(ClassEvent<BaseModel> event) {
        // Events of any other type are ignored.
        if (17 == event.getType()) {
            // Only the exact code "000" counts as a pass; after a pass the method returns without
            // touching the view.
            if (event.getData().responseCode.equals("000")) {
                Bundle bundle = new Bundle();
                bundle.putInt("page_source_param", FragmentManagerFactory.RememberVerify_Frament_Param);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SetPassWord_Frament_Param, bundle);
                return;
            }
            this.view.cleanPassWord();
        }
    }

    /**
     * This subclass only lets the presenter call ApiRequester's protected checkPayPassword; the
     * override just calls super.
     */
    final class PasswordNetwork extends ApiRequester {
        @Override
        protected final void checkPayPassword(String password) {
            super.checkPayPassword(password);
        }
    }
}
