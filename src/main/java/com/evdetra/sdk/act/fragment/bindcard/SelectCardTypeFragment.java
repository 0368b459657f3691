/*
 * Shows the banks available for a tool key and lets the user pick one. updateIntent reads the tool
 * key and the id of the currently chosen bank. initData queries banks only when the key is
 * non-empty. An event of type 3 carries the bank list, which goes to showBanks. The presenter
 * hands back a CardTypeAdapter through setOnBrandSelectListener, and this fragment marks bankId on
 * it and attaches it to the list.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.pay.CardTypeAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.callback.BrandSelectRegistry;
import com.evdetra.sdk.presenter2.BankListPresenterImpl;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.List;

public class SelectCardTypeFragment extends BaseFragment<BankListPresenterImpl> implements BrandSelectRegistry {

    /**
     * Declared with the presenter package's BankListPresenter type but holds the
     * BankListPresenterImpl from onCreateBefore.
     */
    private com.evdetra.sdk.presenter.BankListPresenter typePresenter;
    private ListView typeListView;
    private String toolKey;
    private TextView headTitle;
    private RelativeLayout headBackLayout;
    private LinearLayout headLayout;
    /**
     * Defaults to -1 when the key is absent; it is copied to the adapter as the preselected id.
     */
    private int bankId;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        typePresenter = new BankListPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return typePresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_select_card_type_fragment;
    }

    @Override
    public View getHeadView() {
        return headLayout;
    }

    @Override
    public void initView() {
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        typeListView = (ListView) currentView.findViewById(R.id.lv_select_card_type);
    }

    @Override
    public void initData() {
        headTitle.setText(getString(R.string.eju_select_card_type_title));
        // With a null or empty tool key no query is made, and the list stays empty.
        if (StringUtil.isNotEmpty(toolKey)) {
            typePresenter.queryBanks(toolKey);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        headBackLayout.setOnClickListener(v -> onBackMethod());
        typeListView.setOnItemClickListener((parent, view, position, id) -> {
            // Passes the tapped row position to the presenter.
            typePresenter.showBankCount(position);
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Only type 3 is handled here; other types get only the base handling. The data is cast to
        // a raw List with no element check.
        if (event.getType()==3){
            List brands = (List) event.getData();
            typePresenter.showBanks(brands);
        }
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        if (data != null) {
            toolKey = data.getString("selectcard_tool_key");
            bankId = data.getInt("BindVerify_BankId_Param", -1);
        }
    }

    @Override
    public void setOnBrandSelectListener(CardTypeAdapter adapter) {
        // selectedId is set before the adapter is attached, so it is in place when the rows are
        // first drawn.
        adapter.selectedId = bankId;
        typeListView.setAdapter(adapter);
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }
}
