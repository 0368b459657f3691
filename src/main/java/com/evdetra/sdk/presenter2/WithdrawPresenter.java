/*
 * Backs the withdraw-to-card screen. onEvent fills fields with the card list, the selected card,
 * the type-1 account info and the type-37 limits, and the view callbacks read those fields.
 * showAmount checks the amount against the balance and requests the charge. The type-38 charge
 * result then leads to the pay password fragment, with a confirm dialog first when a fee applies.
 * getAccountInfo must run first so the balance and limits exist; callbacks that need them return
 * early or warn while they are null.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.common.QueryCardHelper;
import com.evdetra.sdk.dialog.WithdrawConfirmDialog;
import com.evdetra.sdk.model.AccountInfo;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultWithdrawCharge;
import com.evdetra.sdk.model.ResultWithdrawSucessTime;
import com.evdetra.sdk.presenter.AccountCardPresenter;
import com.evdetra.sdk.callback.BindCardCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.PrefsUtil;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;
import com.evdetra.sdk.utils.net.ResultCallImpl;
import com.evdetra.sdk.utils.net.UrlConfig;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public final class WithdrawPresenter extends BasePresenterImpl implements AccountCardPresenter {

    private BindCardCallback view;
    private WithdrawApi apiClient;
    /**
     * The last list from a type-4 event. showLoading only checks whether it is non-null.
     */
    private List<Card> cards;
    private AccountInfo accountInfo;
    private Card selectedCard;
    /**
     * The amount accepted by showAmount. The type-38 handler reads it when it builds the
     * navigation bundle after the charge result arrives.
     */
    private String verifyAmount;
    /**
     * This and chargeLimit are set together from the type-37 event and stay null until that event
     * arrives.
     */
    private BigDecimal availableLimit;
    private BigDecimal chargeLimit;

    public WithdrawPresenter(BindCardCallback view) {
        this.view = view;
        apiClient = new WithdrawApi();
    }

    @Override
    public void showLoading() {
        // Once cards have loaded and one is chosen, the view is refilled from the stored card
        // without a new query. Otherwise QueryCardHelper is asked for cards with the withdraw2card
        // tool key.
        if (cards != null && selectedCard != null) {
            selectCard(selectedCard);
        } else {
            QueryCardHelper.getInstance().queryCards("withdraw2card");
        }
    }

    @Override
    public void getAccountInfo() {
        apiClient.getAccountInfo();
        // Two separate requests are sent; their results come back through onEvent.
        apiClient.queryExpectedTime();
    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        if (event.getType() == 4) {
            List<Card> cardList = (List<Card>) event.getData();
            cards = cardList;
            // A card chosen earlier is kept when a new list arrives. Otherwise the first entry is
            // selected. For a null or empty list, or a null first entry, selectCard(null) runs and
            // the view gets onBindSubmit.
            if (selectedCard == null) {
                if (cardList != null
                        && cardList.size() > 0
                        && cardList.get(0) != null) {
                    selectedCard = cardList.get(0);
                }
                selectCard(selectedCard);
            }

        } else if (event.getType() == 1) {
            ResultAccount resultAccount = (ResultAccount) event.getData();

            // Only accounts of type 1 are used. Each one replaces accountInfo and updates the
            // view, so the last type-1 entry is the one kept.
            if (resultAccount != null && resultAccount.getAccounts().size() > 0) {
                for (int i = 0; i < resultAccount.accounts.size(); i++) {
                    if (resultAccount.getAccounts().get(i).getType() == 1) {
                        accountInfo = resultAccount.getAccounts().get(i);
                        if (accountInfo != null) {
                            view.showBankName(accountInfo.getBalance().toString());
                        }
                    }
                }
            }
        } else if (event.getType() == 37) {
            ResultWithdrawSucessTime resultWithdrawSucessTime = (ResultWithdrawSucessTime) event.getData();
            availableLimit = resultWithdrawSucessTime.getAvailableLimit();
            chargeLimit = resultWithdrawSucessTime.getChargeLimit();
            // The limits are stored before the text is set. The expected time is formatted as
            // month-day hour:minute in the device's default time zone.
            view.setBankName("预计到账时间 " + new SimpleDateFormat("MM-dd HH:mm").format(resultWithdrawSucessTime.getExpectedTime()));
        } else if (event.getType() == 38) {
            ResultWithdrawCharge resultWithdrawCharge = (ResultWithdrawCharge) event.getData();
            // The final copy lets the dialog listener read the charge.
            final ResultWithdrawCharge finalResultWithdrawCharge = resultWithdrawCharge;
            // A positive charge is shown in a confirm dialog, and navigation waits for
            // onWithdrawConfirm. A zero or negative charge goes straight to the pay password
            // fragment. The charge is rounded down to 2 decimals in both the message and
            // withdraw_free; for example, 1.239 becomes 1.23.
            if (resultWithdrawCharge.getCharge().doubleValue() > 0) {
                WithdrawConfirmDialog withdrawConfirmDialog = new WithdrawConfirmDialog(new WithdrawConfirmDialog.WithdrawListener() {
                    @Override
                    public void onWithdrawConfirm() {
                        Bundle bundle = new Bundle();
                        // selectedCard and verifyAmount are read when the user confirms, not when
                        // the dialog is built.
                        bundle.putParcelable("select_card_param", selectedCard);
                        bundle.putString("verify_password_amount_param", verifyAmount);
                        bundle.putInt("page_source_param", 1004);
                        bundle.putString("withdraw_free",finalResultWithdrawCharge.getCharge().setScale(2, BigDecimal.ROUND_DOWN) + "");
                        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VerifyPayPassWord_Fragment_Param, bundle);
                    }
                });
                withdrawConfirmDialog.message = "提现手续费金额" + resultWithdrawCharge.getCharge().setScale(2, BigDecimal.ROUND_DOWN) + "元\n是否确认提现?";
                withdrawConfirmDialog.showDialog();

            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("select_card_param", selectedCard);
                bundle.putString("verify_password_amount_param", verifyAmount);
                bundle.putInt("page_source_param", 1004);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VerifyPayPassWord_Fragment_Param, bundle);
            }
        }
    }

    @Override
    public void showError() {
        Bundle bundle = new Bundle();
        bundle.putString("selectcard_tool_key", "withdraw2card");
        // An id of -1 counts as no card, so select_cardid_param is left out and the card selection
        // fragment gets only the tool key. The keyboard is hidden before the switch.
        if (selectedCard != null && selectedCard.getId() != -1) {
            bundle.putInt("select_cardid_param", selectedCard.getId());
        }
        KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SelectCard_Fragment_Param, bundle);
    }

    @Override
    public void showEmpty() {
        if (accountInfo != null) {
            view.setBankCode(accountInfo.getBalance().toString());
        }
    }

    @Override
    public void showAmount(String amount) {
        // Checks run in order: a card with a real id, then loaded account info, then an amount not
        // above the balance, all compared as doubles. A non-numeric amount makes
        // Double.parseDouble throw NumberFormatException. With a zero balance, an amount that
        // passes the check sends nothing and shows no message. For example, with a balance of
        // 100.00, "150" gives the over-balance toast, while "80" is stored and its charge is
        // queried.
        if (selectedCard == null || selectedCard.getId() == -1) {
            ToastUtil.show(R.string.eju_please_select_withdraw_card);
        } else {
            if (accountInfo == null) {
                ToastUtil.showToast("账户异常");
            } else {
                if (accountInfo.getBalance().doubleValue() < Double.parseDouble(amount)) {
                    ToastUtil.showToast("提现金额不能大于账户余额");
                } else {
                    if (accountInfo.getBalance().doubleValue() != 0) {
                        verifyAmount = amount;
                        apiClient.queryWithdrawCharge(amount);
                    }
                }
            }
        }
    }

    @Override
    public void showNetworkError() {
        Bundle bundle = new Bundle();
        bundle.putInt("page_source_param", 1004);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.WithDraw_BindCard_Fragment_Parm, bundle);
    }

    @Override
    public void showSuccess() {
        view.setCardBound(false);
        // The flag is cleared through the current activity.
        PrefsUtil.clearFlag(EvdeTraManager.currentActivity, PrefsUtil.is_first_withdraw);
    }

    @Override
    public void showSuccessAgreement() {

        if (availableLimit == null || chargeLimit == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Both limits are rounded down to 2 decimals, e.g. 500.009 becomes 500.00. Nothing is
        // opened if the type-37 result has not arrived yet.
        bundle.putString("agreement_url_param", UrlConfig.cashLimitUrl + "?money=" + availableLimit.setScale(2, BigDecimal.ROUND_DOWN) + "&fullmoney=" + chargeLimit.setScale(2, BigDecimal.ROUND_DOWN));
        bundle.putString("agreement_title_param", "限额说明");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Agreement_Frament_Param, bundle);
    }

    @Override
    public void selectCard(Card card) {
        selectedCard = card;
        // A null card leads to onBindSubmit. Otherwise the view gets the bank code, card number
        // and bank name, each passed through emptyIfInvalid.
        if (this.selectedCard == null) {
            view.onBindSubmit();
        } else {
            view.onCardInfoFilled(StringUtil.emptyIfInvalid(this.selectedCard.getBankCode()),
                    StringUtil.emptyIfInvalid(this.selectedCard.getCardNum()),
                    StringUtil.emptyIfInvalid(this.selectedCard.getBankName()));
        }
    }


    final class WithdrawApi extends ApiRequester {
        /**
         * These overrides only delegate; declaring them in this package makes the protected ones
         * callable from the outer presenter. The no-argument getAccountInfo() called above is the
         * inherited one, not this override.
         */
        @Override
        public void getAccountInfo(final ResultCallImpl<ResultAccount> resultCall) {
            super.getAccountInfo(resultCall);
        }

        @Override
        protected void queryWithdrawCharge(String amount) {
            super.queryWithdrawCharge(amount);
        }

        @Override
        protected void queryExpectedTime() {
            super.queryExpectedTime();
        }
    }
}
