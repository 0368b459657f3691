/*
 * Shows the result of a recharge: the amount arrives under recharge_amount_param, which
 * PayResultHandler fills from the order's success amount. The finish button goes through
 * onBackMethod, which reports RECHARGE_SUCCESS with the merged query JSON to EvdeTraCore and
 * closes the current activity. The button background depends on the API level.
 */
package com.evdetra.sdk.act.fragment.recharge;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.core.EvdeTraCore;
import com.evdetra.sdk.presenter.AuthPresenter;
import com.evdetra.sdk.callback.SuccessCallback;
import com.evdetra.sdk.presenter2.SettingsPresenter;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.StringUtil;

public class RechargeResultFragment extends BaseFragment<SettingsPresenter> implements SuccessCallback {

    private LinearLayout headLayout;
    private TextView titleView;
    private TextView stateView;
    private TextView amountView;
    private TextView amountNumView;
    private Button finishButton;
    /** 充值金额*/
    private String rechargeAmount;

    /**
     * Created in onCreateBefore and returned by setPresenter, so it is null until onCreateBefore
     * has run.
     */
    private AuthPresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        //创建presenter
        presenter = new SettingsPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_recharge_result_fragment;
    }

    @Override
    public View getHeadView() {
        return headLayout;
    }

    @Override
    public void initView() {

        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        titleView = (TextView) currentView.findViewById(R.id.head_title);
        amountNumView = (TextView) currentView.findViewById(R.id.tv_recharge_amountnum);
        stateView = (TextView) currentView.findViewById(R.id.tv_recharge_state);
        amountView = (TextView) currentView.findViewById(R.id.tv_recharge_amount);
        finishButton = (Button) currentView.findViewById(R.id.btn_recharge_finish);

        // Hides the soft keyboard as soon as the views are bound.
        KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initListener() {
        super.initListener();

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });
    }

    @Override
    public void initData() {
        titleView.setText(R.string.eju_recharge_detail);

        // The amount line is filled only when a non-empty amount arrived; otherwise the layout's
        // own text stays. For example, an amount of "100.00" is shown as the eju_rmb string
        // followed by "100.00".
        if (StringUtil.isNotEmpty(rechargeAmount)) {
            amountNumView.setText(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_rmb)
                    + rechargeAmount);
        }
        // Above API 16 the button gets the themed rounded drawable from ColorConfig through
        // setBackground. Older versions fall back to a fixed rounded drawable resource.
        if(Build.VERSION.SDK_INT > 16){
            finishButton.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        }else{
            finishButton.setBackgroundResource(R.drawable.evdetra_bg_red_corners_10);
        }
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);

        if (data != null) {
            // Defaults to an empty string, which initData treats as no amount.
            rechargeAmount = data.getString("recharge_amount_param", "");
        }
    }

    @Override
    public void onBackMethod() {
        // Leaving the page this way always reports RECHARGE_SUCCESS with an empty message and the
        // merged query JSON before the activity is finished.
        EvdeTraCore.getInstance().notifyResult(EvdeTraResultCode.RECHARGE_SUCCESS_CODE.getCode(),
                "", DataManager.getInstance().getQueryMergeJson());
        EvdeTraManager.currentActivity.finish();
    }
}
