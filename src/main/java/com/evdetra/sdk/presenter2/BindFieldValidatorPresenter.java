/*
 * Checks the three recharge inputs: the verification code, card id and card number are each tested
 * with StringUtil.isEmpty2, and each empty one shows its own toast from string resources. No
 * request is made.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.RechargePresenter;
import com.evdetra.sdk.callback.CancelCallback;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.net.ApiRequester;

public final class BindFieldValidatorPresenter extends BasePresenterImpl implements RechargePresenter {
    private CancelCallback view;
    private BindFieldValidatorApi api;

    public BindFieldValidatorPresenter(CancelCallback view) {
        this.view = view;
        api = new BindFieldValidatorApi();
    }

    @Override
    public void submitRecharge(String verifyCode, String cardId, String cardNumber) {
        // The checks are independent, so with all three fields empty three toasts are shown one
        // after another.
        if (StringUtil.isEmpty2(verifyCode)) {
            ToastUtil.show(R.string.eju_bind_verify_code_hint);
        }
        if (StringUtil.isEmpty2(cardId)) {
            ToastUtil.show(R.string.eju_please_cardid);
        }
        if (StringUtil.isEmpty2(cardNumber)) {
            ToastUtil.show(R.string.eju_bind_card_number_hint);
        }
    }


    /**
     * Subclass of ApiRequester with no members, held in the api field.
     */
    final class BindFieldValidatorApi extends ApiRequester {

    }
}
