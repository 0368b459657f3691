/*
 * Handles the pay-tool selection page. showCount returns the chosen position to the previous
 * screen, and onRefresh opens a page for adding a card. Both reuse one Bundle and clear it first,
 * so keys from an earlier call do not carry over.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.CountPresenter;
import com.evdetra.sdk.callback.ResultHandler;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.UserState;

public final class PayToolPresenter extends BasePresenterImpl implements CountPresenter{
    private ResultHandler view;
    private Bundle bundle;

    public PayToolPresenter(ResultHandler view) {
        this.view = view;
        this.bundle = new Bundle();
    }

    @Override
    public final void showCount(int count) {
        this.bundle.clear();
        // The chosen position goes back through customFinish under this key; it is not checked
        // here.
        this.bundle.putInt("select_paytools_param", count);
        FragmentSwitchUtils.customFinish(this.bundle);
    }

    @Override
    public final void onRefresh() {
        this.bundle.clear();
        // Both branches below overwrite this value before the bundle is used.
        this.bundle.putInt("page_source_param", SelectPayFragment.pageSource);
        // With a pay password set the user goes to bind-card, otherwise to verify-status; both are
        // tagged as coming from the pay-tools page.
        if (UserState.isSetPayPassword()) {
            this.bundle.putInt("page_source_param", FragmentManagerFactory.Select_PayTools_Fragment_Parm);
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindCard_Fragment_Param, this.bundle);
        } else {
            this.bundle.putInt("page_source_param", FragmentManagerFactory.Select_PayTools_Fragment_Parm);
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, this.bundle);
        }
    }
}
