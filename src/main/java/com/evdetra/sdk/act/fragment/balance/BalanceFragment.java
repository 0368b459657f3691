/*
 * Shows the balance of either the current account or the frozen account, with two tabs switching
 * between them. Every resume asks the presenter for account info. The answer arrives in
 * onAccountLoaded, which stores each account's balance and id. The tab taps then pick which stored
 * value is displayed, and which account id and type the header's right-hand text passes to
 * verifyAccount. The recharge and withdraw buttons only show or hide the presenter's progress.
 */
package com.evdetra.sdk.act.fragment.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.AccountInfo;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.WithdrawAccountPresenter;
import com.evdetra.sdk.callback.AccountInfoCallback;
import com.evdetra.sdk.presenter2.AccountPresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.List;

/**
 * 余额记录类
 */
public class BalanceFragment extends BaseFragment<AccountPresenter> implements AccountInfoCallback {
    private LinearLayout headLayout;
    private RelativeLayout backLayout;
    private TextView titleView;
    private TextView rightText;
    private RelativeLayout balanceHeadLayout;
    private TextView balanceText;
    private LinearLayout rechargeLayout;
    private LinearLayout withdrawLayout;
    private ImageView balanceIcon;
    private TextView currentBalanceText;
    private TextView freezeBalanceText;

    /**
     * Balance strings and ids are stored per account type, so switching tabs can redraw without a
     * new request.
     */
    private String currentBalance;
    private String freezeBalance;
    private String currentAccountId;
    private String freezeAccountId;
    /**
     * Sent by the right-hand header text. It holds this initial "1" until an account load or a tab
     * tap replaces it.
     */
    private String selectedAccountId = "1";
    /**
     * "1" means the current tab is selected, and "2" means the frozen tab. It starts on the
     * current tab.
     */
    private String balanceType = "1";

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new AccountPresenter(this);
    }

    WithdrawAccountPresenter presenter;

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_balance_fragment;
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
        balanceHeadLayout = (RelativeLayout) currentView.findViewById(R.id.balance_head_layout);
        balanceText = (TextView) currentView.findViewById(R.id.tv_balance);
        rechargeLayout = (LinearLayout) currentView.findViewById(R.id.lin_btn_recharge);
        withdrawLayout = (LinearLayout) currentView.findViewById(R.id.lin_btn_withdraw);
        currentBalanceText = (TextView) currentView.findViewById(R.id.tv_current_balance);
        freezeBalanceText = (TextView) currentView.findViewById(R.id.tv_freeze_balance);
        balanceIcon = (ImageView) currentView.findViewById(R.id.iv_banlance);
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        backLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        titleView = (TextView) currentView.findViewById(R.id.head_title);
        rightText = (TextView) currentView.findViewById(R.id.head_right_txt);
        // Makes the current tab bold at start, to match the initial balanceType "1".
        currentBalanceText.getPaint().setFakeBoldText(true);
    }

    @Override
    public void initData() {
        rightText.setText("明细");
        titleView.setText("余额");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from another screen shows fresh balances.
        presenter.getAccountInfo();
    }

    @Override
    public void initListener() {
        super.initListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackMethod();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Passes the id and type of the tab that is showing.
                presenter.verifyAccount(selectedAccountId, balanceType);
            }
        });
        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                presenter.showProgress();
            }
        });
        withdrawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                presenter.hideProgress();
            }
        });
        currentBalanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Before any load, currentBalance is null, so the balance text gets no value from
                // this tap.
                balanceIcon.setImageResource(R.drawable.evdetra_current_balance);
                currentBalanceText.setBackgroundResource(R.drawable.evdetra_text_background_check);
                freezeBalanceText.setBackgroundResource(R.drawable.evdetra_text_background_uncheck);
                currentBalanceText.getPaint().setFakeBoldText(true);
                freezeBalanceText.getPaint().setFakeBoldText(false);
                balanceText.setText(currentBalance);
                balanceType = "1";
                selectedAccountId = currentAccountId;
            }
        });
        freezeBalanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Mirrors the current-tab handler, selecting the frozen account's icon, styling,
                // balance, id and type "2".
                balanceIcon.setImageResource(R.drawable.evdetra_freeze_balance);
                freezeBalanceText.setBackgroundResource(R.drawable.evdetra_text_background_check);
                currentBalanceText.setBackgroundResource(R.drawable.evdetra_text_background_uncheck);
                currentBalanceText.getPaint().setFakeBoldText(false);
                freezeBalanceText.getPaint().setFakeBoldText(true);
                balanceText.setText(freezeBalance);
                selectedAccountId = freezeAccountId;
                balanceType = "2";
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onEvent(event);
    }

    @Override
    public final void onAccountLoaded(ResultAccount result) {
        // A null result is ignored. Accounts of type 1 fill the current fields and accounts of
        // type 2 fill the frozen fields; any other type is skipped, and if two accounts share a
        // type the later one wins. The visible text and selectedAccountId change only for the tab
        // now chosen, so a reload never switches tabs. Example: with balanceType "2", a type 1
        // account with balance 100.5 and id 7 and a type 2 account with balance 30 and id 9 leave
        // the text at "30" and selectedAccountId at "9", while storing "100.5" and "7" for later.
        if (result != null) {
            List<AccountInfo> list = result.getAccounts();
            for (AccountInfo info : list) {
                if (info.getType() == 1) {
                    currentBalance = info.getBalance() + "";
                    if (balanceType.equals("1")) {
                        balanceText.setText(currentBalance);
                    }
                    currentAccountId = info.getId() + "";
                    if (balanceType.equals("1")) {
                        selectedAccountId = currentAccountId;
                    }
                }
                if (info.getType() == 2) {
                    freezeBalance = info.getBalance() + "";
                    if (balanceType.equals("2")) {
                        balanceText.setText(freezeBalance);
                    }
                    freezeAccountId = info.getId() + "";
                    if (balanceType.equals("2")) {
                        selectedAccountId = freezeAccountId;
                    }
                }
            }
        }
    }
}
