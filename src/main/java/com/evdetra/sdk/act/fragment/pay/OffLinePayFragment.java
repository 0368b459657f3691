/*
 * An offline bank-transfer form. It shows the payee account name, number, bank and the amount from
 * the incoming bundle, and pre-fills the remit time with the current time. On submit it sends the
 * amount, interactId and the remitter's time, name and remark to the presenter. ButtonInputWatcher
 * ties the confirm button to the three inputs. A two-step guide overlay appears while a
 * preferences flag is set, and the finish icon clears that flag so the guide does not show again.
 * updateIntent supplies the values that initData and the submit handler read.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.OfflinePayResult;
import com.evdetra.sdk.presenter.RechargeOrderPresenter;
import com.evdetra.sdk.callback.LoginCallback;
import com.evdetra.sdk.presenter2.OfflinePayPresenter;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.PrefsUtil;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

/**
 * 线下汇款
 */
public class OffLinePayFragment extends BaseFragment<OfflinePayPresenter> implements LoginCallback {
    private TextView headTitle;//标题
    private RelativeLayout headBackLayout;//返回
    private LinearLayout headLayout;
    private TextView accountNameText;//打款账户名称
    private TextView accountNumText;//打款账号
    private TextView accountBankText;//开户银行
    private TextView payAmountText;//汇款金额
    private EdiTextWithDel remitNameInput;//汇款名称
    private TextView remitMoneyNumText;//汇款金额
    private EdiTextWithDel remitTimeInput;//汇款时间
    private EdiTextWithDel remitRemarkInput;//汇款附言
    private Button confirmButton;//提交按钮
    private OfflinePayResult offlinePayResult;//传递过来的参数
    private RechargeOrderPresenter presenter;
    private ImageView nextIcon; //下一步
    private ImageView finishIcon; //完成
    private String amount; //支付金额
    private RelativeLayout guideLayout1; //显示引导页1
    private RelativeLayout guideLayout2; //显示引导页2
    /**
     * Taken from the bundle and only passed through to submitBankInfo.
     */
    private String interactId;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter=new OfflinePayPresenter(this);
        //初始化业务逻辑
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_offline_pay_fragment;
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
        headBackLayout=(RelativeLayout)currentView.findViewById(R.id.head_back_relative);
        guideLayout1=(RelativeLayout)currentView.findViewById(R.id.ll_offline_pay_guide1);
        guideLayout2=(RelativeLayout)currentView.findViewById(R.id.ll_offline_pay_guide2);
        nextIcon=(ImageView)currentView.findViewById(R.id.iv_next);
        finishIcon=(ImageView)currentView.findViewById(R.id.iv_finish);
        accountNameText=(TextView)currentView.findViewById(R.id.tv_accont_name);
        accountNumText=(TextView) currentView.findViewById(R.id.tv_accont_num);
        accountBankText=(TextView)currentView.findViewById(R.id.tv_account_bank);
        payAmountText=(TextView)currentView.findViewById(R.id.tv_pay_momey);
        remitNameInput=(EdiTextWithDel)currentView.findViewById(R.id.et_remit_name);
        remitMoneyNumText=(TextView)currentView.findViewById(R.id.tv_remit_money_num);
        remitTimeInput=(EdiTextWithDel)currentView.findViewById(R.id.et_remit_time);
        remitRemarkInput=(EdiTextWithDel)currentView.findViewById(R.id.et_remit_remark);
        confirmButton=(Button)currentView.findViewById(R.id.btn_confirm);
        // Links the confirm button to the name, time and remark inputs through the shared watcher
        // instance.
        ButtonInputWatcher.getInstance().bind(confirmButton,remitNameInput,remitTimeInput,remitRemarkInput);

    }

    @Override
    public void initData() {
        // The title is always set, but the account block below is filled only when both
        // offlinePayResult and amount arrived in the bundle.
        headTitle.setText("转账汇款支付");

        //从前一个页面传入的参数中取得数据
        if(offlinePayResult!=null&&amount!=null){
            //打款账户名称-------
            accountNameText.setText(offlinePayResult.getComponyName());
            //打款账号-------
            accountNumText.setText(offlinePayResult.getAccountNo());
            //开户银行-------
            accountBankText.setText(offlinePayResult.getDeptName());
            //汇款金额
            payAmountText.setText("¥"+amount);
            // Both amount views show the same string with a ¥ prefix: an amount of "500" displays
            // as "¥500" in each.
            remitMoneyNumText.setText("¥"+amount);
            //当前时间
            remitTimeInput.setText(StringUtil.formatDateTime(Long.valueOf(System.currentTimeMillis())));
        }

        //引导页判断
        if(PrefsUtil.isFlagSet(getContext(), PrefsUtil.is_first_offlinePay)){
            // The first guide step appears only while the is_first_offlinePay flag is set;
            // nextIcon and finishIcon step through the rest.
            guideLayout1.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void initListener(){
        super.initListener();
        headBackLayout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        //提交
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交汇款信息
                presenter.submitBankInfo(amount,interactId,remitTimeInput.getText().toString(),remitNameInput.getText().toString(),remitRemarkInput.getText().toString());
            }
        });
        //下一步
        nextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next swaps the first overlay for the second.
                guideLayout1.setVisibility(View.GONE);
                guideLayout2.setVisibility(View.VISIBLE);
            }
        });
        //完成
        finishIcon.setOnClickListener(new View.OnClickListener() {
            // Clearing the flag makes later runs of initData skip the guide; the second overlay is
            // then hidden.
            @Override
            public void onClick(View v) {
                //标识为已点击完成 不再显示引导页---------
                PrefsUtil.clearFlag(getContext(), PrefsUtil.is_first_offlinePay);
                guideLayout2.setVisibility(View.GONE);
            }
        });
    }



    @Override
    public void updateIntent(Bundle bundle){
        super.updateIntent(bundle);
        if(bundle!=null){
            //从前一个页面获得参数
            offlinePayResult=(OfflinePayResult)bundle.get("offlinePayresult");
            // If amount is missing, initData leaves the account block empty and submitBankInfo
            // receives null.
            amount=bundle.getString("amount");
            interactId=bundle.getString("interactId");
        }



    }
    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Refresh events go to the base class first and then to the presenter.
        presenter.onEvent(event);
    }

}
