/*
 * Shows a payment confirmation page whose setup depends on a page-source code read from the
 * launching Bundle. With source 1000 it creates a pay order from a body and sign, and with source
 * 1002 it creates a recharge order from an amount. The presenter gets this fragment as its
 * PayToolCallback. onOrderCreated stores and shows the order amount, and onPayToolsLoaded builds
 * the tool list using that stored amount. The source code sits in a static field shared by all
 * instances, and both onBackMethod and initData branch on it.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.pay.PayWayAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.presenter.RechargeSelectPresenter;
import com.evdetra.sdk.presenter2.PayPresenter;
import com.evdetra.sdk.callback.PayToolCallback;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.ListViewForScrollView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 支付页
 *
 */
public class SelectPayFragment extends BaseFragment<PayPresenter> implements PayToolCallback {

    private LinearLayout headLayout;                     // 标题栏
    private RelativeLayout headBackLayout;               // 头部返回键
    private TextView headTitle;                          // 头部标题
    private TextView headRightText;                      // 头部右侧文字

    private LinearLayout selectPayLayout;                // 选择支付工具
    private String rechargeAmount;                       // 充值金额
    private TextView payAmountText;                      // 支付金额
    private RelativeLayout moreWayLayout;                // 更多支付工具
    private TextView payTypeText;                        // 支付类型
    private TextView payDescText;                        // 支付描述
    private ListViewForScrollView payWayList;            // 支付工具列表
    private Button affirmButton;                         // 确认按钮

    private PayWayAdapter payWayAdapter;         // 支付工具适配器

    private RechargeSelectPresenter payPresenter;        // 支付工具界面逻辑

    /**
     * Static, so it is shared by every instance of this fragment; updateIntent sets it to -1 when
     * the Bundle lacks the key, and then neither initData branch starts an order.
     */
    public static int pageSource;                        // 页面来源

    /**
     * Filled only for source 1000 and passed unchanged, with sign, to createPayOrder.
     */
    private String body;
    private String sign;

    /**
     * Tool position to preselect when the tool list arrives; -1 means none, and only onOrderFailed
     * changes it, to 1.
     */
    private int index = -1;

    public static int orderId;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // The presenter receives this fragment, which implements PayToolCallback.
        payPresenter = new PayPresenter(this);
    }

    /** @return 当前Presenter */
    @Override
    public IBasePresenter setPresenter() {
        return payPresenter;
    }


    @Override
    public int setContentViewId() {
        return R.layout.evdetra_select_pay_layout;
    }

    @Override
    public View getHeadView() {
        return headLayout;
    }

    @Override
    public void onBackMethod() {
        // Source 1000 finishes the whole host activity held by EvdeTraManager. Other sources finish
        // only this fragment.
        if(pageSource == 1000){
            EvdeTraManager.currentActivity.finish();
        }else{
            customFinish();
        }

    }


    @Override
    public void initView() {
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headRightText = (TextView) currentView.findViewById(R.id.head_right_txt);
        headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);

        selectPayLayout = (LinearLayout) currentView.findViewById(R.id.ll_select_pay);
        payAmountText = (TextView) currentView.findViewById(R.id.tv_pay_amount);
        moreWayLayout = (RelativeLayout) currentView.findViewById(R.id.rl_pay_moreway);
        payTypeText = (TextView) currentView.findViewById(R.id.tv_pay_type);
        payDescText = (TextView) currentView.findViewById(R.id.tv_pay_desc);
        payWayList = (ListViewForScrollView) currentView.findViewById(R.id.lv_pay_way);
        affirmButton = (Button) currentView.findViewById(R.id.btn_pay_affirm);

        // The tool section stays hidden until onPayToolsLoaded receives a non-empty list.
        selectPayLayout.setVisibility(View.GONE);
        // 收起键盘
        KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);

    }


    /**
     * Fills the header, styles the button and amount text, then starts order creation for the
     * current page source; updateReturn calls it again, which sends the order request again. The
     * API 16 split is needed because View.setBackground(Drawable) only exists from that level.
     */
    @Override
    public void initData() {
        headRightText.setText(R.string.eju_recharge_limit_explain);

        //修改设置颜色后，修改按钮背景
        if (Build.VERSION.SDK_INT >= 16) {
            /*
             * sdk版本不低于16时，使用带圆角的主题色背景
             */
            affirmButton.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        } else {
            /*
             * sdk版本低于16时，使用默认背景资源
             */
            affirmButton.setBackgroundResource(R.drawable.evdetra_bg_red_corners_10);
        }
        payAmountText.setTextColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());

        headTitle.setText(R.string.eju_pay_affirm_amount);

        if(pageSource == 1000){
            payPresenter.createPayOrder(body,sign);

            if(EvdeTraManager.getInstance().getConfigBuilder() instanceof  SelectPayConfig){
                EvdeTraManager.getInstance().getConfigBuilder();
                headTitle.setText(R.string.eju_pay_affirm_amount);
                payTypeText.setText("支付金额");
            }

        }else if(pageSource == 1002){
            // Source 1002 sends the amount read from the Bundle; any source other than 1000 or
            // 1002 keeps the title set above and starts no order.
            payPresenter.createRechargeOrder(rechargeAmount);
            headTitle.setText(R.string.eju_recharge_affirm_amount);
            payTypeText.setText("充值金额");
        }
    }


    @Override
    public void initListener() {
        super.initListener();

        headBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });
           moreWayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the more-ways row hides the row itself, and nothing here shows it again.
                moreWayLayout.setVisibility(View.GONE);
            }
        });

        // 支付方式列表
        payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 选择支付方式
                payPresenter.setRechargeType(position);
                // The adapter stays null until a non-empty tool list has loaded, so taps before
                // that reach only the presenter.
                if (payWayAdapter != null) {
                    payWayAdapter.selectItem(position);
                }
            }
        });

        affirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认支付
                payPresenter.showRechargeFail();
            }
        });

        headRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 充值限额说明
                payPresenter.showRechargeSuccess();
            }
        });

    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        payPresenter.onEvent(event);
    }

    /**
     * Overwrites any amount taken from the Bundle with the order's amount as text, which
     * onPayToolsLoaded later parses.
     */
    @Override
    public final void onOrderCreated(ResultOrder order) {
        // 更新金额
        rechargeAmount = order.getOrderAmount().toString();
        // The amount is cut, not rounded, to two decimals after the currency string, e.g. 12.349
        // shows as 12.34.
        payAmountText.setText(getString(R.string.eju_rmb)
                + order.getOrderAmount().setScale(2, BigDecimal.ROUND_DOWN));
        int startIndex = order.getProtocolTitle().indexOf(getString(R.string.eju_book_code));
        // indexOf gives -1 when the marker text is missing and 0 when it starts the title, and
        // both cases are skipped; a marker at index 5 gives part1 as characters 0 to 4 and part2
        // from 5 to the end.
        if (startIndex > 0) {
            // 以该文字为界拆成两部分
            String part1 = order.getProtocolTitle().substring(0, startIndex);
            String part2 = order.getProtocolTitle().substring(startIndex, order.getProtocolTitle().length());
        }
    }

    @Override
    public final void onPayToolsLoaded(List<BasePayToolBean> payTools) {
        // A null or empty list leaves the tool section hidden and the adapter unchanged.
        if(payTools != null && payTools.size() > 0){
            selectPayLayout.setVisibility(View.VISIBLE);
            // Double.parseDouble throws if rechargeAmount is null or not a number, so for source
            // 1000 this relies on onOrderCreated having stored the amount first.
            payWayAdapter = new PayWayAdapter(fatherContext, payTools, Double.parseDouble(rechargeAmount));
            // After a failed order, index is 1, so the reloaded list preselects position 1 in both
            // the adapter and the presenter.
            if(index != -1){
                payWayAdapter.selectItem(index);
                payPresenter.setRechargeType(index);
            }
            payWayList.setAdapter(payWayAdapter);
        }
    }

    @Override
    public final void onOrderFailed() {
        index = 1;
    }

    @Override
    public void updateIntent(Bundle intent) {
        super.updateIntent(intent);
        if (intent != null) {
            // A missing key gives -1, which matches neither branch, so body, sign and
            // rechargeAmount keep their earlier values.
            pageSource = (intent.getInt("page_source_param",-1));
            if(pageSource == 1000){
                body = intent.getString("selectpay_body_param");
                sign = intent.getString("selectpay_sign_param");
            }else if(pageSource == 1002){
                rechargeAmount = intent.getString("recharge_amount_param");
            }

        }
    }

    @Override
    public void updateReturn(Bundle result) {
        super.updateReturn(result);
        // A null result skips the reload; any non-null result reruns initData and repeats order
        // creation for the current source.
        if (result != null) {
            initData();
        }
    }

}
