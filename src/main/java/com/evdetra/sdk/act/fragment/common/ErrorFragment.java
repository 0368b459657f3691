/*
 * Shows a failure page whose title, message and error code depend on the page source in the
 * bundle. For some sources, the texts come from a response stored in DataManager. updateIntent
 * chooses the texts. initData writes them through StringUtil.emptyIfInvalid and colors the back
 * button. The back button then either switches fragments through FragmentSwitchUtils or finishes
 * the current activity, again chosen by page source. onBackMethod is empty.
 */
package com.evdetra.sdk.act.fragment.common;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.BindPresenter;
import com.evdetra.sdk.presenter2.BlankPresenter;
import com.evdetra.sdk.callback.PayEventCallback;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.model.ResultTradeCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;

/**显示余额支付、提现、快捷支付错误的页面
 */
public class ErrorFragment extends BaseFragment<BlankPresenter> implements PayEventCallback {

    private BindPresenter presenter;
    private LinearLayout headLayout;
    private TextView headTitle;
    private RelativeLayout headBackLayout;

    /**
     * Set from the bundle with -1 as the default. An unmatched value sends the back button to its
     * finishing branch.
     */
    private int pageSource;//页面来源，用户携带参数
    private ImageView failIcon;
    private TextView failResultText;
    private TextView failCauseText;
    private Button backButton;

    private String title;
    private String resultMessage;
    /**
     * Built as the eju_error_code string followed by the response code. It stays null when no
     * stored response is found.
     */
    private String errorCodeText;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Passing this gives the presenter the PayEventCallback methods. setPresenter returns this
        // field.
        presenter = new BlankPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_error_fragment;
    }

    @Override
    public View getHeadView() {
        return headLayout;
    }

    /**
     * Left empty, so this fragment adds nothing to the base class's back handling.
     */
    @Override
    public void onBackMethod() {
    }

    @Override
    public void initView() {
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);

        failIcon = (ImageView) currentView.findViewById(R.id.iv_fail_icon);
        failResultText = (TextView) currentView.findViewById(R.id.tv_fail_result);
        failCauseText = (TextView) currentView.findViewById(R.id.tv_fail_cause);
        backButton = (Button) currentView.findViewById(R.id.btn_error_back);
    }

    @Override
    public void initData() {
        // Each text goes through emptyIfInvalid, since any of the three may still be null after
        // updateIntent.
        headTitle.setText(StringUtil.emptyIfInvalid(title));
        failResultText.setText(StringUtil.emptyIfInvalid(resultMessage));
        failCauseText.setText(StringUtil.emptyIfInvalid(errorCodeText));
        // setBackground needs API 16. The check is strictly greater than JELLY_BEAN (16), so API
        // 16 itself keeps the layout's background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            backButton.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果为提现
                if (pageSource == 1004) {
                    // Source 1004 clears the fragments above and switches to fragment 1004 with no
                    // bundle.
                    FragmentSwitchUtils.clearTopChangeFragment(1004, null);//跳转--提现
                } else if (pageSource == 1003) {
                    // Source 1003 finishes the current activity, the same as the final else.
                    EvdeTraManager.currentActivity.finish();
                }
                //如果为充值
                else if (pageSource == 1002) {
                    // Source 1002 clears the fragments above and switches to fragment 1002 with no
                    // bundle.
                    FragmentSwitchUtils.clearTopChangeFragment(1002, null);
                } else {
                    EvdeTraManager.currentActivity.finish();
                }
            }
        });
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            // Only sources 1004, 1000 and 1002 set any text. Any other source, including the -1
            // default, leaves title, message and code null.
            pageSource = bundle.getInt("page_source_param", -1);
            if (pageSource == 1004) {
                title = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_withdraw_fail);
                // If DataManager holds no result, only the fallback message is set and
                // errorCodeText stays null.
                ResultTradeCode resultTradeCode = DataManager.getInstance().getWithdrawCash();
                if (resultTradeCode != null) {
                    resultMessage = resultTradeCode.responseMsg;
                    // Example: a response code of 05 gives the eju_error_code string followed by
                    // 05.
                    errorCodeText = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_error_code) + resultTradeCode.responseCode;
                } else {
                    resultMessage = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_withdraw_error_content);
                }
            }

            else if (pageSource == 1000||pageSource == 1002) {
                title = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_pay_fail);
                // pay_error_param selects which stored response to show. A missing or unknown
                // value leaves errorModel null and falls through to the fallback message.
                String payError = bundle.getString("pay_error_param");

                BaseModel errorModel =null;
                if ("balancePay".equals(payError)){
                    errorModel =   DataManager.getInstance().getBalancePay();
                }else if ("query_pay_param".equals(payError)){
                    errorModel =   DataManager.getInstance().getQueryPayment();
                }else if ("quickPay".equals(payError)){
                    errorModel =   DataManager.getInstance().getCheckQulcklyCode();
                }
                if (errorModel != null) {
                    resultMessage = errorModel.responseMsg;
                    errorCodeText = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_error_code) + errorModel.responseCode;
                } else {
                    // Only sources 1000 and 1002 reach this point, and each gets its own fallback
                    // message with no error code.
                    if(pageSource == 1000){
                        resultMessage = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_pay_error_content);

                    }else if(pageSource == 1002){
                        resultMessage = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_recharge_error_content);

                    }
                }
            }
        }
    }
}
