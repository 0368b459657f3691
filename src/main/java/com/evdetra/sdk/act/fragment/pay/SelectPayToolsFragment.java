/*
 * Lists the payment tools passed in through a Bundle and lets the user pick one. updateIntent
 * stores the list, the preselected position and a balance. initData then themes the header and
 * list from the global config, builds the adapter from those values and marks the preselected row.
 * Tapping a tool whose data is a Tool with code quickPay selects it and asks the presenter to
 * refresh. Tapping any other tool reaches showCount only when the adapter accepts the selection.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.pay.PayToolAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.presenter.CountPresenter;
import com.evdetra.sdk.presenter2.PayToolPresenter;
import com.evdetra.sdk.callback.ResultHandler;

import java.util.ArrayList;

/**
 * 选择支付工具页
 *
 */
public class SelectPayToolsFragment extends BaseFragment<PayToolPresenter> implements ResultHandler {

    private LinearLayout headLayout;                // 标题栏
    private TextView headTitle;                     // 头部标题
    private RelativeLayout headBackLayout;          // 头部返回键


    private ListView payToolsList;                  // 支付工具列表
    private ArrayList<BasePayToolBean> payTools;    // 支付工具
    /**
     * Bundle.getInt returns 0 when the key is absent, so by default the first tool is marked.
     */
    private int currentIndex = 0;                   // 当前选中的支付工具索引
    /**
     * Handed to the adapter; Bundle.getDouble returns 0.0 when the key is absent.
     */
    private Double balance;                         // 用户账户余额
    private int toolCount;                          // 支付工具数量
    private PayToolAdapter payToolsAdapter;   // 支付工具适配器
    private LinearLayout payToolsLayout;


    CountPresenter toolsPresenter;

    private ImageView backImage;

    private View headDivideLine;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // The presenter receives this fragment, which implements ResultHandler.
        toolsPresenter = new PayToolPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return toolsPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_select_pay_tools_fragment;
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

        payToolsList = (ListView) currentView.findViewById(R.id.lv_pay_tools);
        payToolsLayout = (LinearLayout) currentView.findViewById(R.id.ll_pay_tools);

        backImage = (ImageView) currentView.findViewById(R.id.head_back);
        headDivideLine = currentView.findViewById(R.id.head_divide_line);
    }


    /**
     * Needs payTools to be non-null, because both the adapter and the size call use it, and only
     * updateIntent assigns it here.
     */
    @Override
    public void initData() {
        headTitle.setText(getString(R.string.eju_select_pay_tools));
        // Theming runs only when the global config is a SelectPayConfig, and any other config
        // leaves the views as inflated. Style night_stl picks the dark colors and every other
        // style picks the light ones.
        if(EvdeTraManager.getInstance().getConfigBuilder() instanceof  SelectPayConfig){
            SelectPayConfig mSelectPayConfig = (SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder();
            if(mSelectPayConfig.getStyle().equals("night_stl")){
                headTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                backImage.setImageResource(R.drawable.evdetra_white_back_night);
                payToolsLayout.setBackgroundResource(R.color.black_383838);
                payToolsList.setBackgroundResource(R.color.black_383838);
                headDivideLine.setBackgroundResource(R.color.black_303030);
            }else{
                headTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_333333));
                backImage.setImageResource(R.drawable.evdetra_white_back);
                payToolsLayout.setBackgroundResource(R.color.gray_fefefe);
                payToolsList.setBackgroundResource(R.color.gray_fefefe);
                headDivideLine.setBackgroundResource(R.color.gray_f2f2f2);
            }
        }
        payToolsAdapter = new PayToolAdapter(getContext(), payTools, balance);
        payToolsList.setAdapter(payToolsAdapter);
        // The selection is applied after setAdapter, using the index from the Bundle.
        payToolsAdapter.selectItem(currentIndex);
        toolCount = payTools.size();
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

        // item 点击事件
        payToolsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 快捷支付与其他支付工具分开处理
                if (payTools.get(position).getData() instanceof Tool && ((Tool) payTools.get(position).getData()).getCode().equals("quickPay")) {
                    payToolsAdapter.selectItem(position);
                    toolsPresenter.onRefresh();
                }else {
                    if (payToolsAdapter.selectItem(position)) {
                        toolsPresenter.showCount(position);
                    }
                }
            }
        });
    }



    @Override
    public void updateIntent(Bundle intent) {
        super.updateIntent(intent);
        if (intent != null) {
            // The keys are read exactly as written, including the balance key spelled blance. A
            // missing list key makes getParcelableArrayList return null.
            payTools = intent.getParcelableArrayList("basePayTools");
            currentIndex = intent.getInt("select_paytools_param");
            balance = intent.getDouble("blance");
        }
    }

}
