/*
 * Collects a payment password through an on-screen numeric keyboard and hands it to the presenter
 * together with the order, card and pay-tool values taken from the incoming bundle. Keyboard
 * callbacks append or remove characters in the password view. When that view reports the input as
 * complete, the callback set in initListener calls payOrder. The three order values come only from
 * updateIntent, so if no bundle arrived they reach payOrder as null. onRefresh clears the typed
 * password, and refresh events are forwarded to the presenter.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.presenter.OrderPresenter;
import com.evdetra.sdk.callback.RefreshCallback;
import com.evdetra.sdk.presenter2.PayOrderPresenter;
import com.evdetra.sdk.service.IPassWordEnd;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;
import com.evdetra.sdk.utils.view.keyboard.EvdetraNumKeyboardView;

/*输入支付密码*/
public class InputPayPswFragment extends BaseFragment<PayOrderPresenter> implements RefreshCallback,EvdetraNumKeyboardView.IOnKeyboardListener{
    private PasswordInputView passwordInput;     //密码输入框
    private EvdetraNumKeyboardView keyboardView; //数字键盘
    private TextView headTitle;//标题
    private RelativeLayout headBackLayout;//返回
    private OrderPresenter presenter; //业务类
    private LinearLayout headLayout;
    private TextView forgetPwdText; //忘记密码
    private ResultOrder resultOrder;//订单对象
    private Card selectedCard; //选中的银行卡
    private String payTools;//支付方式
    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this field, so the presenter has to be built here, with this
        // fragment as its callback, before the base class asks for it.
        presenter=new PayOrderPresenter(this);
        //初始化业务逻辑
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_input_paypwd_fragment;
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
        keyboardView = (EvdetraNumKeyboardView) currentView.findViewById(R.id.view_keyboard);
        passwordInput = (PasswordInputView) currentView.findViewById(R.id.piv_set_pay_pwd);
        forgetPwdText = (TextView) currentView.findViewById(R.id.tv_forget_pwd);
        // Registering this fragment as the keyboard listener is what routes key presses to
        // onInsertKeyEvent and onDeleteKeyEvent below.
        keyboardView.setIOnKeyboardListener(this);


    }

    @Override
    public void initData() {
        headTitle.setText("输入密码");

    }
    @Override
    public void initListener(){
        super.initListener();
        passwordInput.setPassWordEnd(new IPassWordEnd() {
            @Override
            public void inputEnd(String pwd) {
                // Runs once the password view signals the end of input, passing the whole password
                // plus the order, tool and card values stored by updateIntent.
                presenter.payOrder(pwd,payTools,resultOrder,selectedCard);
            }
        });
        forgetPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forget-password link goes to the presenter through onOrderCreated; this
                // fragment does no navigation itself.
                presenter.onOrderCreated();
            }
        });

        headBackLayout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前页面
                onBackMethod();

            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onEvent(event);
    }

    @Override
    public void updateIntent(Bundle bundle){
        super.updateIntent(bundle);
        if(bundle!=null){
            //从前一个页面获得参数
            resultOrder=bundle.getParcelable("verify_order_param");
            selectedCard=bundle.getParcelable("select_card_param");
            payTools=bundle.getString("payTools");

        }
    }

    @Override
    public void onInsertKeyEvent(String text) {
        passwordInput.append(text);
    }

    @Override
    public void onDeleteKeyEvent() {
        // The guard deletes only when there is at least one character. With length 3 it removes
        // the range [2,3); with length 0 it does nothing instead of requesting the invalid range
        // [-1,0).
        int length = passwordInput.length();
        if (length - 1 >= 0) {
            passwordInput.getText().delete(length - 1, length);
        }
    }

    @Override
    public final void onRefresh(){
        // Empties the typed digits so the user can enter the password again.
        passwordInput.cleanPassWord();
    }
}
