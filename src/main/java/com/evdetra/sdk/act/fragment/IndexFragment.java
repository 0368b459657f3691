/*
 * Shows a header and one message text, both bound in initView, and relays account data to its
 * presenter. Refresh events of type 1 carry the account data, and the presenter's text result
 * comes back through showBankName. The presenter is created in onCreateBefore, which setPresenter
 * relies on.
 */
package com.evdetra.sdk.act.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.AccountPresenter;
import com.evdetra.sdk.callback.BankNameCallback;
import com.evdetra.sdk.presenter2.AccountBalancePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public class IndexFragment extends BaseFragment<AccountBalancePresenter> implements BankNameCallback {
    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this field, so it stays null until this line has run.
        indexPresenter = new AccountBalancePresenter(this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_index_fragment;
    }

    @Override
    public void onBackMethod() {

    }

    private TextView messageView;

    @Override
    public View getHeadView() {
        return headLayout;
    }

    private LinearLayout headLayout;

    @Override
    public void initView() {
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        messageView = (TextView) currentView.findViewById(R.id.ceshi);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Only type 1 events are forwarded, and their data is cast to ResultAccount, so a type 1
        // event carrying another model throws ClassCastException.
        if (event.getType() == 1) {
            indexPresenter.showAccount((ResultAccount) event.getData());
        }
    }

    AccountPresenter indexPresenter;

    @Override
    public IBasePresenter setPresenter() {
        return indexPresenter;
    }

    @Override
    public final void showBankName(String result) {
        // messageView is bound in initView, so this callback must not arrive before the view
        // exists.
        messageView.setText(result);
    }
}
