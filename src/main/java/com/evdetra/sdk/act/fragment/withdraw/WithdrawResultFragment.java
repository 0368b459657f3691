/*
 * Shows the outcome of a withdrawal: the submitted, processing and result steps, the card, amount,
 * fee, times and trade id. initData only reads the fields that updateIntent fills from its bundle,
 * so they are empty unless a bundle arrived first. The fee comes from the static withdrawFree in
 * VerifyPayPassWordFragment rather than from the bundle. The finish button passes the amount and
 * trade id to the presenter.
 */
package com.evdetra.sdk.act.fragment.withdraw;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.VerifyPayPassWordFragment;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter2.WithdrawResultPresenter;
import com.evdetra.sdk.presenter.CardNumberPresenter;
import com.evdetra.sdk.callback.TokenCallback;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.StringUtil;

public class WithdrawResultFragment extends BaseFragment<WithdrawResultPresenter> implements TokenCallback {

    private LinearLayout headLayout;
    private TextView headTitle;
    private ImageView submittedIcon; // 已提交图标
    private TextView submittedText; // 已提交文本
    private ImageView dealingIcon; // 处理中图标
    private TextView dealingText; // 处理中文本
    private ImageView successIcon; // 结果图标
    private TextView successText; // 结果文本
    private TextView cardTypeText; // 卡类型文本
    private TextView amountText; // 提现金额文本
    private TextView feeNumText; //费率
    private TextView feeText;//费率
    private TextView submitTimeText; // 提交时间
    private TextView dealTimeText; // 处理时间
    private TextView orderIdText; // 订单号文本
    private Button finishButton; // 完成按钮

    private CardNumberPresenter presenter;
    private String cardInfo;
    private String amount;
    private String code;
    private String expectedTime;
    private String tradeId;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new WithdrawResultPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_withdraw_result_layout;
    }

    @Override
    public View getHeadView() {
        return this.headLayout;
    }

    @Override
    public void onBackMethod() {

    }

    @Override
    public void initView() {
        this.headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        this.headTitle = (TextView) currentView.findViewById(R.id.head_title);
        this.submittedIcon = (ImageView) currentView.findViewById(R.id.iv_submited);
        this.submittedText = (TextView) currentView.findViewById(R.id.tv_submited);
        this.dealingIcon = (ImageView) currentView.findViewById(R.id.iv_dealwith);
        this.dealingText = (TextView) currentView.findViewById(R.id.tv_dealwith);
        this.successIcon = (ImageView) currentView.findViewById(R.id.iv_success);
        this.successText = (TextView) currentView.findViewById(R.id.tv_success);
        this.cardTypeText = (TextView) currentView.findViewById(R.id.tv_withdraw_card_type);
        this.amountText = (TextView) currentView.findViewById(R.id.tv_withdraw_amountnum);
        this.finishButton = (Button) currentView.findViewById(R.id.btn_withdraw_finish);
        this.submitTimeText = (TextView) currentView.findViewById(R.id.tv_submit_time);
        this.dealTimeText = (TextView) currentView.findViewById(R.id.tv_dealwith_time);
        this.feeNumText = (TextView) currentView.findViewById(R.id.tv_withdraw_feenum);
        this.feeText = (TextView) currentView.findViewById(R.id.tv_withdraw_fee);
        this.orderIdText= (TextView) currentView.findViewById(R.id.tv_withdraw_orderId);
        // The keyboard is hidden once the views are bound, so it does not cover the result.
        KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        this.headTitle.setText("提现详情");
        this.cardTypeText.setText(StringUtil.emptyIfInvalid(cardInfo));
        // The currency sign from resources is prepended to the amount taken from the bundle.
        this.amountText.setText(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_rmb) + StringUtil.emptyIfInvalid(amount));
        // The submission time is read from the device clock when the page is built, not from the
        // bundle, so a rebuilt page shows a later time.
        this.submitTimeText.setText("提交申请时间" + StringUtil.formatDateTime(System.currentTimeMillis()));
        this.dealTimeText.setText("预计到账时间" + StringUtil.emptyIfInvalid(expectedTime));
        this.orderIdText.setText(tradeId);
        // withdrawFree is compared with a boxed 0.0 through equals, so only an exact zero hides
        // the fee label; a fee of 2.0, for example, shows the currency sign followed by "2.0". In
        // the zero case only feeText is hidden, not feeNumText.
        if (!VerifyPayPassWordFragment.withdrawFree.equals(0.0)) {
            this.feeNumText.setText(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_rmb)+VerifyPayPassWordFragment.withdrawFree);
        } else {
            this.feeText.setVisibility(View.GONE);
        }
        // Only code "000" switches the result icon and text to blue; any other code, including the
        // empty default, keeps the layout's styling.
        if (code.equals("000")) {
            successIcon.setImageResource(R.drawable.evdetra_icon_payok_blue);
            successText.setTextColor(getResources().getColor(R.color.blue_2998e6));
        }
        // View.setBackground exists from API 16, and this check applies the themed corner drawable
        // only above that level, so API 16 keeps the layout background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            finishButton.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The amount and trade id read in updateIntent are handed to the presenter when finish is
        // tapped.
        this.finishButton.setOnClickListener(v -> presenter.checkCardNumber(amount, tradeId));
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        if(data != null) {
            // Card info, amount and code default to an empty string, while expected time and trade
            // id stay null when absent.
            cardInfo = data.getString("withdrawresult_cardinfo_param", "");
            amount = data.getString("verify_password_amount_param", "");
            code = data.getString("code", "");
            expectedTime = data.getString("expectedTime");
            tradeId = data.getString("withdraw_tradeId_param");
        }
    }
}
