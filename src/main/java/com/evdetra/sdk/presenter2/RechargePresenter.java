/*
 * Checks a recharge amount and, when it is non-zero, hides the keyboard and opens fragment 1003
 * with the amount and source 1002.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.NicknamePresenter;
import com.evdetra.sdk.callback.ErrorCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;

import java.math.BigDecimal;

/**
 * Description: <充值页面>
 */
public final class RechargePresenter extends BasePresenterImpl implements NicknamePresenter {
    private ErrorCallback view;

    public RechargePresenter(ErrorCallback view) {
        this.view = view;
    }


    @Override
    public void checkCode(String amount) {
        // Empty input and a zero amount share the same hint; "0.00" also counts as zero because
        // compareTo ignores scale.
        if (StringUtil.isEmpty2(amount)) {
            ToastUtil.show(R.string.eju_recharge_amount_hint);
            return;
        }
        // new BigDecimal throws NumberFormatException on text that is not a number, so the input
        // must be numeric.
        if (BigDecimal.ZERO.compareTo(new BigDecimal(amount)) == 0) {
            ToastUtil.show(R.string.eju_recharge_amount_hint);
        } else {
            KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);
            Bundle bundle = new Bundle();
            bundle.putInt("page_source_param", 1002);
            bundle.putString("recharge_amount_param", amount);
            FragmentSwitchUtils.switchFragment(1003, bundle);
        }
    }

}
