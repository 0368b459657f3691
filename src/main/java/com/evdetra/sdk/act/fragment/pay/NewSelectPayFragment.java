/*
 * Shows a cashier screen: the order amount, a default payment method with its limit, and a dark or
 * light theme, all read from the SelectPayConfig held by EvdeTraManager. User actions pass the
 * current payToolIndex and order to the presenter. Confirm calls onOrderUpdated, tapping the
 * pay-way row calls onOrderStatus, and the header's right text calls onPayDone. Results come back
 * through updateReturn (a chosen tool index and a page source), onVerifyResult (text for the
 * method and the limit) and onCountdownTick (a tool index). The back or close action reports a
 * cancel result and finishes the host activity.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.core.EvdeTraCore;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.presenter.PayOrderPresenter;
import com.evdetra.sdk.callback.CountdownCallback;
import com.evdetra.sdk.presenter2.PayToolsPresenter;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 收银台
 */
public class NewSelectPayFragment extends BaseFragment<PayToolsPresenter> implements CountdownCallback{
    private TextView headTitle;//标题
    private RelativeLayout headBackLayout;//返回
    private ImageView headBackIcon;//返回键
    private TextView headRightText;//标题右侧文本
    private TextView payPrefixText; //前缀
    private TextView payAmountText; //表示收银台金额的文本控件
    private TextView payWayText; //表示付款方式的文本控件
    private TextView  selectMorePayWayText;//选择更多的付款方式
    private TextView payLimitText; //付款限额
    private TextView payDescText; //付款描述
    private Button confirmPayButton; //确认支付按钮
    private LinearLayout headLayout;//头布局
    RelativeLayout payWayLayout;//付款方式布局
    private PayOrderPresenter presenter;
    /**
     * Read from the returned bundle; the value 2002 is what triggers creating the pay order.
     */
    private int pageSource; //页面来源标识
    /**
     * body and sign come from the config in initData and are passed unchanged to createPayOrder.
     */
    private String body;
    private String sign;
    private ResultOrder resultOrder;//订单对象
    private View line1;//分割线1
    private View line2;//分割线2
    private LinearLayout cashierDeskLayout;//收银台头布局
    private ImageView selectWayIcon;//更多支付方式图标
    private View headDivideLine;//头部分隔线
    /**
     * Index into the order's tool list. It starts at 0 to match the default method shown in
     * initData, and updateReturn and onCountdownTick change it.
     */
    private int payToolIndex=0;//当前支付方式

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter=new PayToolsPresenter(this);
        //初始化业务逻辑
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_new_selectpay_fragment;
    }

    @Override
    public View getHeadView() {
        return headLayout;
    }

    @Override
    public void onBackMethod() {
        //结果返回通知
        EvdeTraCore.getInstance();
        // Reports the cancel code with an empty message and empty data before the page closes.
        EvdeTraCore.notifyResult(EvdeTraResultCode.PAY_CANCEL_C0DE.getCode(), "", "");
        // Finishes the whole host activity rather than only this page, unlike the other pay pages,
        // which call customFinish.
        EvdeTraManager.currentActivity.finish();
    }

    @Override
    public void initView() {
        //初始化
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headBackLayout=(RelativeLayout)currentView.findViewById(R.id.head_back_relative);
        headBackIcon=(ImageView)currentView.findViewById(R.id.head_back);
        headRightText=(TextView)currentView.findViewById(R.id.head_right_txt);
        payPrefixText = (TextView) currentView.findViewById(R.id.tv_pay_prefix);
        payAmountText = (TextView) currentView.findViewById(R.id.tv_pay_amt);
        payWayText = (TextView) currentView.findViewById(R.id.tv_pay_way);
        selectMorePayWayText=(TextView)currentView.findViewById(R.id.tv_select_more_pay_way);
        payDescText = (TextView) currentView.findViewById(R.id.tv_pay_desc);
        confirmPayButton = (Button) currentView.findViewById(R.id.btn_confirm_pay);
        payWayLayout=(RelativeLayout)currentView.findViewById(R.id.ll_pay_way);
        line1=currentView.findViewById(R.id.view_line1);
        line2=currentView.findViewById(R.id.view_line2);
        cashierDeskLayout=(LinearLayout)currentView.findViewById(R.id.ll_cashier_desk);
        selectWayIcon=(ImageView)currentView.findViewById(R.id.iv_select_way);
        headDivideLine=currentView.findViewById(R.id.head_divide_line);
        payLimitText=(TextView)currentView.findViewById(R.id.tv_pay_limit);

    }

    @Override
    public void initData() {
        //初始化数据
        headTitle.setText("付款详情");
        // The light close icon is the default; the theme block below may replace it.
        headBackIcon.setImageResource(R.drawable.evdetra_icon_close);
        //接收参数
        if(EvdeTraManager.getInstance().getConfigBuilder() instanceof SelectPayConfig){
            //参数类型判断
            SelectPayConfig selectConfig=(SelectPayConfig)EvdeTraManager.getInstance().getConfigBuilder();
            // These fields are filled only when the config is a SelectPayConfig; otherwise the
            // screen keeps its layout defaults and the presenter is never given an order.
            body=selectConfig.getBody();
            sign=selectConfig.getSign();
            resultOrder=selectConfig.getResultOrder();

            // The amount is shown with the unit appended: an order amount of 100.00 displays as
            // "100.00元".
            payAmountText.setText(resultOrder.getOrderAmount()+"元");
            //主题设置

            if(selectConfig.getStyle().equals("night_stl")){
                // The exact style "night_stl" selects the dark palette, and any other value gets
                // the light one. getStyle must not return null, because equals is called on it.
                headBackIcon.setImageResource(R.drawable.evdetra_icon_close_night);
                headTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                headRightText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                payAmountText.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                payWayText.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                cashierDeskLayout.setBackgroundResource(R.color.black_383838);
                confirmPayButton.setBackgroundResource(R.drawable.evdetra_common_btn_bg_night);
                line1.setBackgroundResource(R.color.black_303030);
                line2.setBackgroundResource(R.color.black_303030);
                headDivideLine.setBackgroundResource(R.color.black_303030);
                selectWayIcon.setImageResource(R.drawable.evdetra_icon_more_night);
            }else{
                headBackIcon.setImageResource(R.drawable.evdetra_icon_close);
                headTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_333333));
                headRightText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_333333));
                payAmountText.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_333333));
                payWayText.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_333333));
                cashierDeskLayout.setBackgroundResource(R.color.gray_fefefe);
                confirmPayButton.setBackgroundResource(R.drawable.evdetra_common_btn_bg_daytime);
                line1.setBackgroundResource(R.color.gray_f2f2f2);
                line2.setBackgroundResource(R.color.gray_f2f2f2);
                headDivideLine.setBackgroundResource(R.color.gray_f2f2f2);
                selectWayIcon.setImageResource(R.drawable.evdetra_icon_more);
            }

            //显示默认的支付方式
            Card card=null;
            // The default method is always the first tool. quickPay shows the first card's bank
            // name, getLast4 of its number and its limit in 万. balancePay shows the payer balance.
            // Any other code shows the first brand's bank name with a fixed limit text. The tool,
            // card and brand lists are assumed to be non-empty.
            if(resultOrder.getTools().get(0).getCode().equals("quickPay")){
                card= resultOrder.getCards().get(0);
                payWayText.setText(card.getBankName()+"(尾号"+ StringUtil.getLast4(card.getCardNum())+")");
                payLimitText.setText("单笔限额"+card.getOnceLimit()+"万");
            }else if(resultOrder.getTools().get(0).getCode().equals("balancePay")){
                payWayText.setText("余额支付");
                payLimitText.setText("账户余额¥"+resultOrder.getPayerBalance());
            }else{
                Brand brand=resultOrder.getTools().get(0).getBrands().get(0);
                payWayText.setText(brand.getBankName()+"支付");
                payLimitText.setText("单笔限额0.5~5万");
            }
            // The order goes to the presenter only after the default method has been drawn.
            presenter.onOrderLoaded(resultOrder);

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
        //确定支付
        confirmPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the currently selected tool index, which may have been changed by a return
                // or a countdown tick, with the order.
                presenter.onOrderUpdated(payToolIndex,resultOrder);
            }
        });
        headRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPayDone();
            }
        });

        // Tapping the pay-way row calls onOrderStatus with the current index; a chosen index later
        // arrives through updateReturn.
        payWayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择更多支付方式
                presenter.onOrderStatus(payToolIndex,resultOrder);
            }
        });


    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onEvent(event);
    }
    @Override
    public void updateReturn(Bundle bundle){
        super.updateReturn(bundle);
        //判断是否有参数返回
        if(bundle!=null){
            //选择了支付方式
            int selectedIndex=bundle.getInt("select_paytools_param",-1);
            // -1 is the default returned when the bundle has no selection. Any other value becomes
            // the current tool and is passed to setPayTimeout.
            if(selectedIndex!=-1){
                //显示支付方式
                payToolIndex=selectedIndex;
                presenter.setPayTimeout(payToolIndex);
            }
            //页面来源判断
            pageSource=bundle.getInt("page_source_param");
            // A missing page_source_param reads as 0, so only an explicit 2002 creates the pay
            // order from body and sign.
            if(2002==pageSource){
                //创建支付订单
                presenter.createPayOrder(body, sign);
            }

        }
    }

    @Override
    public final void onVerifyResult(String payWay,String payLimit) {
        // Called by the presenter to redraw the method and limit texts, for example after a new
        // tool is chosen.
        payWayText.setText(payWay);
        payLimitText.setText(payLimit);
    }

    @Override
    public final void onCountdownTick(int index) {
        // Only stores the index; the displayed texts change only through onVerifyResult.
        payToolIndex=index;
    }
}
