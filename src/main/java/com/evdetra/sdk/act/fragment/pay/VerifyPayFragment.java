/*
 * Asks for the pay password before a card recharge or card payment, then starts the SMS step.
 * updateIntent pulls pageSource, the order amount and id, and the card's toolCode and id out of
 * the Bundle. initData shows a sentence with the amount in the style colour. When
 * PasswordInputView hands back the finished password, presenter.sendSmsCode receives it together
 * with those stored values. Through RetryCallback the presenter can read pageSource, close the
 * screen or clear the typed password.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter2.QuickPayPresenter;
import com.evdetra.sdk.presenter.SmsPresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.SpanUtil;
import com.evdetra.sdk.utils.view.PasswordInputView;
import com.evdetra.sdk.callback.RetryCallback;

/**
 * Description:充值、支付验证界面
 */

public class VerifyPayFragment extends BaseFragment<QuickPayPresenter> implements RetryCallback {
    /**
     * 页面来源
     */
    private int pageSource;
    private TextView headTitle;
    private LinearLayout headLayout;
    private RelativeLayout headBack;
    private TextView contentText;
    private PasswordInputView passwordInput;
    /**
     * 订单信息
     */
    private ResultOrder orderInfo;
    private Card selectedCard;
    private String payAmount;
    /**
     * 订单id
     */
    private int orderId;
    /**
     * 银行卡id
     */
    private int cardId;
    private String toolCode;

    /**
     * Declared as SmsPresenter but built as a QuickPayPresenter in onCreateBefore. Only
     * sendSmsCode and onEvent are called through it.
     */
    private SmsPresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new QuickPayPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_pay_fragment;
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
        contentText = currentView.findViewById(R.id.tv_verify_content);
        passwordInput = currentView.findViewById(R.id.piv_verify_pay);
    }

    @Override
    public void initListener() {
        super.initListener();
        headBack.setOnClickListener(v -> onBackMethod());
        // The lambda receives the entered password and sends it with toolCode, orderId, payAmount
        // and cardId exactly as updateIntent stored them.
        passwordInput.setPassWordEnd(pwd -> {
            presenter.sendSmsCode(toolCode, orderId, payAmount, cardId, pwd);
        });
        // The soft keyboard is toggled while listeners are set up, so the password field is ready
        // to type into.
        KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        String text = "";
        // Only 1002 (recharge) and 1000 (pay) set a title and lead-in. Any other source leaves
        // text empty, so the sentence starts with the amount.
        if (pageSource == 1002) {
            headTitle.setText(R.string.eju_check_identity_title);
            text = getString(R.string.eju_will_recharge);
        } else if (pageSource == 1000) {
            headTitle.setText(R.string.eju_pay_card_title);
            text = getString(R.string.eju_will_pay);
        }

        String amount = "¥" + payAmount;
        // The colour span covers exactly the "¥" amount. For example, a 4-character lead-in and
        // payAmount "100" give amount "¥100" and span indices 4 to 8.
        SpannableStringBuilder builder = SpanUtil.colorSpan(text + amount + getString(R.string.eju_please_input_pay_password), EvdeTraManager.getInstance().getBuilder().getStyleColor(), text.length(), (text.length() + amount.length()));
        contentText.setText(builder);
    }

    @Override
    public final int getRetryCount() {
        // Returns pageSource itself, not a count.
        return pageSource;
    }

    @Override
    public final void onRetry() {
        // A retry request just closes this screen.
        customFinish();
    }

    @Override
    public final void cleanPassWord() {
        passwordInput.cleanPassWord();
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onEvent(event);
    }

    @Override
    public void updateIntent(Bundle intentArgs) {
        super.updateIntent(intentArgs);
        // Without an order or card argument, payAmount stays null and orderId, cardId and toolCode
        // keep their defaults.
        if (intentArgs != null) {
            pageSource = intentArgs.getInt("page_source_param", -1);
            orderInfo = intentArgs.getParcelable("verify_order_param");
            selectedCard = intentArgs.getParcelable("select_card_param");

            if (orderInfo != null) {
                // The empty-string concatenation turns the order amount into the String that is
                // shown and sent.
                payAmount = "" + orderInfo.getOrderAmount();
                orderId = orderInfo.getOrderId();
            }

            if (selectedCard != null) {
                toolCode = selectedCard.getToolCode();
                cardId = selectedCard.getId();
            }

        }
    }
}
