/*
 * Drives an SMS verification-code screen that is shared by bank-card quick pay, bank-card binding
 * and pay-password retrieval. updateIntent copies the Bundle arguments into fields. Both orderId
 * and pageSource are static, so every instance shares them. initData and the two click listeners
 * then branch on pageSource to choose the title, the tip text and the presenter call for
 * requesting or checking a code. They depend on the fields updateIntent filled. The presenter
 * reports back through the PaymentCallback methods, which update the tip, replace the stored
 * quick-pay result or bank id, show result dialogs, or restart the resend countdown.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.dialog.BindFailDialog;
import com.evdetra.sdk.dialog.DialogManager;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter2.BindCardPresenterImpl;
import com.evdetra.sdk.callback.PaymentCallback;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.model.ParamsSendBindCode;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.SpanUtil;
import com.evdetra.sdk.utils.VerifyCodeTimer;

public class VerifyPayCodeFragment extends BaseFragment<BindCardPresenterImpl> implements PaymentCallback {
    /**
     * setPresenter hands this field to the base class, and onRefreshEvent forwards events to it,
     * so it stays null until onCreateBefore builds it.
     */
    BindCardPresenterImpl presenter;
    /**
     * 页面来源
     */
    public static int pageSource;
    /**
     * 订单ID
     */
    public static int orderId;
    private EditText codeInput;
    private Button getCodeButton;
    private LinearLayout headLayout;
    private TextView tipText;
    private TextView headTitle;
    private RelativeLayout headBack;
    private Button finishButton;
    /**
     * Comes from the "resultQuickPay" argument and is replaced by onQuickPayResult. Its mobile
     * feeds the tip text and its paymentId feeds checkQuicklyCode.
     */
    private ResultQuickPay quickPayResult;
    private String payAmount;
    private int cardId;
    private String service;
    private String payPassword;
    private ParamsSendBindCode bindCodeParams;
    /**
     * Read from "BindVerify_BankId_Param" and overwritten by onStatusChanged. Only the default
     * finish branch submits it to checkBindCode.
     */
    private int bankId;
    /**
     * 忘记支付密码
     */
    private String forgetPwdFlag;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new BindCardPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_pay_code_fragment;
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
        tipText = currentView.findViewById(R.id.tv_verify_code_tip);
        headTitle = currentView.findViewById(R.id.head_title);
        headBack = currentView.findViewById(R.id.head_back_relative);
        finishButton = currentView.findViewById(R.id.btn_verify_finish);
        getCodeButton = currentView.findViewById(R.id.btn_get_verify_code);
        codeInput = currentView.findViewById(R.id.et_get_verify_code);
        // A countdown starts on the get-code button as soon as the views are found. Some initData
        // branches start a further VerifyCodeTimer on the same button.
        new VerifyCodeTimer(fatherContext, getCodeButton).startTimer();
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // The base class handles the event first, then the presenter receives it.
        presenter.onEvent(event);
    }

    @Override
    public void initData() {
        // The masked mobile is shown only when a quick-pay result came in the arguments. Branches
        // below may overwrite this tip.
        if (quickPayResult != null) {
            tipText.setText(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_verify_phonemun_txt) + StringUtil.maskMiddle(quickPayResult.getMobile()));
        }

        // pageSource decides whether a code is requested at once or only a countdown starts. For
        // example, 1005 and 1631 call retrievePayPwd4SMS immediately, while 6006 just restarts the
        // timer.
        if (6006 == pageSource) {
            headTitle.setText("银行卡支付");
            new VerifyCodeTimer(fatherContext, getCodeButton).startTimer();

        } else if (1005 == pageSource || 1631 == pageSource) {
            headTitle.setText("身份验证");
            tipText.setText("短信找回密码");
            finishButton.setText("确认");
            presenter.api.retrievePayPwd4SMS();
        } else if (1626 == pageSource) {
            // For 1626, only a forget_Pwd argument equal to "forget_Pwd" switches to password
            // retrieval. Any other value, or no value, keeps the bank-card payment path.
            if (StringUtil.isNotEmpty(forgetPwdFlag) && "forget_Pwd".equals(forgetPwdFlag)) {
                headTitle.setText("身份验证");
                tipText.setText("短信找回密码");
                finishButton.setText("确认");
                presenter.api.retrievePayPwd4SMS();
            } else {
                headTitle.setText("银行卡支付");
                new VerifyCodeTimer(fatherContext, getCodeButton).startTimer();
            }
        } else if (1624 == pageSource) {
            headTitle.setText("身份验证");
            tipText.setText("");
            finishButton.setText("确认");
            // Sources 1624 and 1003 behave the same here: the tip is blanked and a bind code is
            // re-sent for cardId.
            presenter.reSendBindCode(cardId);


        } else if (1003 == pageSource) {
            headTitle.setText("身份验证");
            tipText.setText("");
            finishButton.setText("确认");
            presenter.reSendBindCode(cardId);
        } else {
            headTitle.setText("身份验证");
            // This branch reads bindCodeParams, so the "send_bind_code_param" argument must be
            // present for any unlisted pageSource. The tip wraps the masked mobile between two
            // string resources, separated by a comma.
            tipText.setText(getActivity().getString(R.string.eju_bind_card_verify_phonemun_txt) + StringUtil.maskMiddle(bindCodeParams.getMobile()) + "," + getActivity().getString(R.string.eju_bind_card_verify_phonemun_txt_2));
            finishButton.setText("确认");
            new VerifyCodeTimer(fatherContext, getCodeButton).startTimer();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        headBack.setOnClickListener(v -> onBackMethod());
        // Resend follows the same pageSource routing as initData. 6006 repeats quickPay2 with the
        // stored service, order, amount, card and password. The withdraw and select-card sources
        // use the three-argument sendBindCode. All other unlisted sources send the full
        // eight-field bind request.
        getCodeButton.setOnClickListener(v -> {
            if (6006 == pageSource) {
                presenter.quickPay2(service, orderId, payAmount, cardId, payPassword);
            } else if (pageSource == FragmentManagerFactory.WithDraw_BindCard_Fragment_Parm || pageSource == FragmentManagerFactory.SelectCard_Fragment_Param) {
                presenter.sendBindCode(bindCodeParams.getBrandId(),
                        bindCodeParams.getCardNum(),
                        bindCodeParams.getMobile());
            } else if ((1005 == pageSource) || (1631 == pageSource)) {
                presenter.api.retrievePayPwd4SMS();
            } else if (1626 == pageSource) {
                if (StringUtil.isNotEmpty(forgetPwdFlag) && "forget_Pwd".equals(forgetPwdFlag)) {
                    presenter.api.retrievePayPwd4SMS();
                } else {
                    presenter.quickPay2(service, orderId, payAmount, cardId, payPassword);
                }
            } else if (1624 == pageSource) {
                presenter.reSendBindCode(cardId);
            } else if (1003 == pageSource) {
                presenter.reSendBindCode(cardId);
            } else {
                presenter.sendBindCode(bindCodeParams.getCardNum(),
                        bindCodeParams.getCertName(),
                        bindCodeParams.getBrandId(),
                        bindCodeParams.getCertNumber(),
                        bindCodeParams.getMobile(),
                        bindCodeParams.getBankCode(),
                        bindCodeParams.getCategoryCode(),
                        bindCodeParams.getToolCode());
            }
        });
        // Submits the typed code. Quick-pay checks pair the trimmed code with quickPayResult's
        // paymentId. Password retrieval and bind checks send the text untrimmed. 1624 and 1003
        // check against cardId, and every other source checks against bankId.
        finishButton.setOnClickListener((view) -> {
            if (6006 == pageSource) {
                // The empty-string concatenation turns the numeric paymentId into the String that
                // checkQuicklyCode takes.
                presenter.checkQuicklyCode("" + quickPayResult.getPaymentId(), codeInput.getText().toString().trim());
            } else if ((1005 == pageSource) || (1631 == pageSource)) {
                //短信找回支付密码
                presenter.verifyPayPassword(codeInput.getText().toString());
            } else if (1626 == pageSource) {
                //忘记密码 找回密码用短信
                if (StringUtil.isNotEmpty(forgetPwdFlag) && "forget_Pwd".equals(forgetPwdFlag)) {
                    presenter.verifyPayPassword(codeInput.getText().toString());
                } else {
                    presenter.checkQuicklyCode("" + quickPayResult.getPaymentId(), codeInput.getText().toString().trim());
                }
            } else if (1624 == pageSource) {
                presenter.checkBindCode("" + cardId, codeInput.getText().toString());
            } else if (1003 == pageSource) {
                presenter.checkBindCode("" + cardId, codeInput.getText().toString());
            } else {
                presenter.checkBindCode("" + bankId, codeInput.getText().toString());
            }
        });
        // The shared ButtonInputWatcher instance ties finishButton to codeInput after the click
        // listeners are set.
        ButtonInputWatcher.getInstance().bind(finishButton, codeInput);
    }

    @Override
    public void updateIntent(Bundle args) {
        super.updateIntent(args);
        // With no Bundle every field keeps its earlier value, including the static pageSource and
        // orderId left by a previous instance.
        if (args == null) {
            return;
        }
        // Missing int keys fall back to -1 here, except bankId, which uses Bundle.getInt's default
        // of 0.
        quickPayResult = args.getParcelable("resultQuickPay");
        payAmount = args.getString("payAmount");
        cardId = args.getInt("cardId", -1);
        orderId = args.getInt("orderId", -1);
        service = args.getString("service");
        // Writing the static pageSource here changes the value seen by every VerifyPayCodeFragment
        // and by the lambdas already registered.
        pageSource = args.getInt("page_source_param", -1);
        payPassword = args.getString("payPassword");
        bindCodeParams = args.getParcelable("send_bind_code_param");
        bankId = args.getInt("BindVerify_BankId_Param");
        forgetPwdFlag = args.getString("forget_Pwd");
    }

    @Override
    public final int getRetryCount() {
        // Returns pageSource itself, not a counter.
        return pageSource;
    }

    @Override
    public final void onModelResult(BaseModel model) {
        // The model and pageSource are placed on the BindFailDialog singleton before showDialog,
        // so the dialog reads this result rather than an earlier one.
        BindFailDialog.getInstance().model = model;
        BindFailDialog.instance.pageSource = pageSource;
        BindFailDialog.instance.showDialog();
    }

    @Override
    public final void onErrorMessage(String message) {
        // Presenter errors replace the tip text instead of opening a dialog.
        tipText.setText(message);
    }

    @Override
    public final void onQuickPayResult(ResultQuickPay result) {
        // A later checkQuicklyCode uses the paymentId of this newer result.
        quickPayResult = result;
    }

    @Override
    public final void onBindSuccess() {
        // The DialogManager singleton gets pageSource 2002 before its dialog is touched.
        DialogManager.getInstance().pageSource = 2002;
        DialogManager dialogManager = DialogManager.instance;
        // 已显示则关闭，否则弹出绑卡成功对话框
        if (dialogManager.dialog != null && dialogManager.dialog.isShowing()) {
            dialogManager.dialog.dismiss();
        } else {
            // The dialog is built on DialogManager.mActivity with an empty BitmapDrawable
            // background. setContentView comes after show() because an AlertDialog installs its
            // own layout when first shown, which would replace a view set earlier.
            View view = LayoutInflater.from(DialogManager.mActivity).inflate(R.layout.evdetra_dialog_bind_success, null);
            dialogManager.dialog = new AlertDialog.Builder(DialogManager.mActivity, R.style.dateDialogTheme).create();
            Window window = dialogManager.dialog.getWindow();
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setGravity(Gravity.CENTER);
            dialogManager.dialog.setCanceledOnTouchOutside(false);
            dialogManager.dialog.show();
            dialogManager.dialog.setContentView(view);
            TextView hintText = view.findViewById(R.id.tv_success_hint);
            // Passes indices 7 and 12 of the hint text to SpanUtil.colorSpan with the red_do1632
            // colour.
            hintText.setText(SpanUtil.colorSpan(hintText.getText().toString(), getResources().getColor(R.color.red_do1632), 7, 12));
            Button button = view.findViewById(R.id.btn_bind_iknow);
            button.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
            // The acknowledge button only dismisses. It does not close the fragment.
            button.setOnClickListener(v -> dialogManager.dialog.dismiss());
        }
    }

    @Override
    public final void onStatusChanged(int id) {
        // The next default-branch finish click checks the code against this id.
        bankId = id;
    }

    @Override
    public final void onFinish() {
        // Each finish callback starts a fresh VerifyCodeTimer on the get-code button.
        new VerifyCodeTimer(fatherContext, getCodeButton).startTimer();
    }
}
