/*
 * Shows the details of one bound card passed in the arguments and offers to unbind it.
 * updateIntent stores the Card from "card_info". initData fills the icon, name, last four digits,
 * both limits and the card kind. The delete button asks the presenter to checkPassword with the
 * card id, and the header's right text calls onPasswordChecked. The presenter is a
 * CardLimitPresenter created in onCreateBefore.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.callback.ReceiptCallback;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.PasswordPresenter;
import com.evdetra.sdk.presenter2.CardLimitPresenter;
import com.evdetra.sdk.utils.BankIconLoader;
import com.evdetra.sdk.utils.StringUtil;

import java.math.BigDecimal;

public class CardDetailFragment extends BaseFragment<CardLimitPresenter> implements ReceiptCallback {
    /**
     * Declared as PasswordPresenter but holds the CardLimitPresenter from onCreateBefore.
     */
    private PasswordPresenter detailPresenter;
    /**
     * Must be set by updateIntent before initData runs or delete is tapped; both read it without a
     * null check.
     */
    private Card card;
    private Button deleteButton;
    private TextView headTitle;
    private RelativeLayout headBackLayout;
    private TextView headRightText;
    private ImageView bankIcon;
    private TextView bankNameText;
    private TextView bankNumText;
    private TextView cardTypeText;
    private TextView onceLimitText;
    private TextView dayLimitText;
    private LinearLayout headLayout;

    @Override
    public IBasePresenter setPresenter() {
        return detailPresenter;
    }

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        detailPresenter = new CardLimitPresenter(this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_card_detail_fragment;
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
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        headRightText = (TextView) currentView.findViewById(R.id.head_right_txt);
        bankIcon = (ImageView) currentView.findViewById(R.id.iv_bank_icon);
        bankNameText = (TextView) currentView.findViewById(R.id.tv_bank_name);
        bankNumText = (TextView) currentView.findViewById(R.id.tv_bank_num);
        cardTypeText = (TextView) currentView.findViewById(R.id.tv_card_type);
        onceLimitText = (TextView) currentView.findViewById(R.id.tv_once_limit_num);
        dayLimitText = (TextView) currentView.findViewById(R.id.tv_oneday_limit_num);
        deleteButton = (Button) currentView.findViewById(R.id.btn_dele_bind);
    }

    @Override
    public void initListener() {
        super.initListener();
        headBackLayout.setOnClickListener(v -> customFinish());
        deleteButton.setOnClickListener(v -> {
            // The numeric id becomes a string by concatenation with "".
            detailPresenter.checkPassword(card.getId() + "");
        });
        headRightText.setOnClickListener(v -> detailPresenter.onPasswordChecked());
    }

    @Override
    public void initData() {
        headTitle.setText("银行卡详情");
        BankIconLoader.setBankIcon(getContext(),bankIcon,card.getBankCode());
        bankNameText.setText(card.getBankName());
        // Always labelled as a savings card, followed by the last four digits of the card number.
        bankNumText.setText("储蓄卡|尾号"+StringUtil.getLast4(card.getCardNum()));
        if (card.getOnceLimit()!=null) {
            // The limit is multiplied by 10000, cut to two decimals with ROUND_DOWN, then passed
            // as a double. For example, 1.23456 gives 12345.6, which becomes 12345.60.
            onceLimitText.setText("¥" + StringUtil.formatAmount(card.getOnceLimit()
                    .multiply(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
        } else {
            // A null limit is shown as "no limit"; the daily limit below follows the same rule.
            onceLimitText.setText("无限额");
        }
        if (card.getDayLimit()!=null) {
            dayLimitText.setText("¥" + StringUtil.formatAmount(card.getDayLimit()
                    .multiply(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
        } else {
            dayLimitText.setText("无限额");
        }
        // The right-hand header text reads "limit description"; tapping it calls
        // onPasswordChecked.
        headRightText.setText("限额说明");
        // Withdrawal support picks the "quick pay/withdraw card" label; otherwise the label is
        // "quick pay card".
        if (card.isSupportWithdraw()) {
            cardTypeText.setText("快捷/提现卡");
        } else {
            cardTypeText.setText("快捷卡");
        }
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        if (data != null) {
            card = data.getParcelable("card_info");
        }
    }
}
