/*
 * Result page shown after an offline transfer is submitted: a title and a single confirm button
 * whose click calls the presenter's confirm. onBackMethod has an empty body and no header back
 * listener is set, so leaving the page depends on what confirm does.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.ConfirmPresenter;
import com.evdetra.sdk.callback.NetworkCallback;

/**
 *线下汇款支付结果页面
 */
public class OffLinePayResultFragment extends BaseFragment<ConfirmPresenter> implements NetworkCallback {
    private TextView headTitle;//标题
    private LinearLayout headLayout;
    private ConfirmPresenter presenter; //业务类
    private Button confirmButton;//提交按钮
    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Built with this fragment as its callback; setPresenter returns this field, so it must be
        // assigned here.
        presenter= new com.evdetra.sdk.presenter2.ConfirmPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_offlinpay_result_fragment;
    }

    @Override
    public View getHeadView() {
        return headLayout;
    }

    @Override
    public void onBackMethod() {

    }

    @Override
    public void initView() {
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        // The confirm button's click handler is attached in initListener.
        confirmButton=(Button)currentView.findViewById(R.id.btn_confirm);

    }

    @Override
    public void initData() {
        //标题
        headTitle.setText("转账汇款支付");

    }
    @Override
    public void initListener(){
        super.initListener();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认
                presenter.confirm();
            }
        });
    }

}
