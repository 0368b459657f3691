/*
 * Confirms a balance payment (pageSource 1003) or a withdrawal (1004) with the pay password.
 * updateIntent reads different Bundle keys per source: the order for payment, and the card, amount
 * and free-withdraw quota for withdrawal. initData shows the matching title and a sentence with
 * the amount coloured. The finish button sends the password through onCodeSuccess for payment or
 * onCodeFailure for withdrawal. Through CardSelectCallback the presenter can read the selected
 * card and clear the password.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter2.WithdrawPresenterImpl;
import com.evdetra.sdk.callback.CardSelectCallback;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.SpanUtil;
import com.evdetra.sdk.utils.view.PasswordInputView;
import com.evdetra.sdk.presenter.EventPresenter;

public class VerifyPayPassWordFragment extends BaseFragment<WithdrawPresenterImpl> implements CardSelectCallback {
    private TextView headTitle;
    private LinearLayout headLayout;
    private RelativeLayout headBack;
    private TextView contentText;
    private PasswordInputView passwordInput;
    private Button finishButton;
    private int pageSource;
    private String payAmount;
    /**
     * 免费提现额度
     */
    public static String withdrawFree;
    /**
     * 订单信息
     */
    private ResultOrder orderInfo;
    /**
     * 订单id
     */
    private int orderId;
    /**
     * 银行卡id
     */
    private int cardId;

    private Card selectedCard;

    /**
     * Built as a WithdrawPresenterImpl in onCreateBefore and returned by setPresenter. Button
     * clicks and forwarded events both go through it.
     */
    private EventPresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new WithdrawPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_pay_password_fragment;
    }

    @Override
    public View getHeadView() {
        return headLayout;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        headLayout = currentView.findViewById(R.id.ll_head);
        headTitle = currentView.findViewById(R.id.head_title);
        headBack = currentView.findViewById(R.id.head_back_relative);
        contentText = currentView.findViewById(R.id.tv_pay_content);
        passwordInput = currentView.findViewById(R.id.piv_pay_password);
        finishButton = currentView.findViewById(R.id.btn_pay_finish);
        // The soft keyboard is toggled during view setup, before data or listeners are in place.
        KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        String text = "";
        // Sources other than 1003 and 1004 keep the layout's title and an empty lead-in.
        if (pageSource == 1003) {
            headTitle.setText(R.string.eju_balance_pay);
            text = getString(R.string.eju_will_pay);
        } else if (pageSource == 1004) {
            headTitle.setText(R.string.eju_balance_withdraw);
            text = getString(R.string.eju_will_withdraw);
        }

        String amount = "¥" + payAmount;
        // Only the "¥" amount is coloured. For example, a 3-character lead-in with payAmount
        // "50.00" spans indices 3 to 9.
        SpannableStringBuilder builder = SpanUtil.colorSpan(text + amount + getString(R.string.eju_please_input_pay_password), EvdeTraManager.getInstance().getBuilder().getStyleColor(), text.length(), (text.length() + amount.length()));
        contentText.setText(builder);
    }

    @Override
    public void initListener() {
        super.initListener();
        headBack.setOnClickListener(v -> onBackMethod());
        // The shared ButtonInputWatcher instance links finishButton to the password view.
        ButtonInputWatcher.getInstance().bind(finishButton, passwordInput);
        finishButton.setOnClickListener(v -> {
            // Payment sends order id, password and amount. Withdrawal sends card id, amount and
            // password in that order. Any other pageSource makes the click do nothing.
            if (pageSource == 1003) {
                //余额支付
                presenter.onCodeSuccess(orderId, passwordInput.getContent(), payAmount);
            } else if (pageSource == 1004) {
                //提现
                presenter.onCodeFailure(cardId, payAmount, passwordInput.getContent());
            }

        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onEvent(event);
    }

    @Override
    public void updateIntent(Bundle intentArgs) {
        super.updateIntent(intentArgs);
        if (intentArgs != null) {
            pageSource = intentArgs.getInt("page_source_param", -1);
            // Only the fields for the current source are filled. A withdrawal leaves orderId at 0,
            // and a payment leaves selectedCard and cardId unset.
            if (pageSource == 1004) {
                selectedCard = intentArgs.getParcelable("select_card_param");
                if (selectedCard != null) {
                    cardId = selectedCard.getId();
                }
                // A missing amount becomes "" here, unlike the payment path, where payAmount stays
                // null without an order.
                payAmount = intentArgs.getString("verify_password_amount_param", "");
                //免费提现额度
                withdrawFree = intentArgs.getString("withdraw_free", "0.00");
            } else if (pageSource == 1003) {
                orderInfo = intentArgs.getParcelable("verify_order_param");
                if (orderInfo != null) {
                    orderId = orderInfo.getOrderId();
                    // The empty-string concatenation turns the order amount into the String that
                    // is shown and submitted.
                    payAmount = "" + orderInfo.getOrderAmount();
                }
            }

        }
    }

    @Override
    public final Card getSelectedCard() {
        // Gives the presenter the card from the withdrawal arguments. It is null for payment or
        // when the card argument is missing.
        return selectedCard;
    }

    @Override
    public final void cleanPassWord() {
        // Lets the presenter wipe the typed password, for example after a rejected attempt.
        passwordInput.cleanPassWord();
    }

}
