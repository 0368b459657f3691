/*
 * Shows the transaction flows of one account as a paged list, twenty rows per request. The account
 * id and the detail kind come in through updateIntent. Tapping the title opens or closes a filter
 * panel. Picking all, income or expense there resets to page 1 and requests again. Scrolling to
 * the end of a full page requests the next one. Every request goes through
 * presenter.createBindOrder, and each answer comes back in onFlowsLoaded. The fields pageIndex,
 * lastCount and type are shared by all of these paths.
 */
package com.evdetra.sdk.act.fragment.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.pay.BalanceDetailAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.presenter.CardBindPresenter;
import com.evdetra.sdk.callback.FlowListCallback;
import com.evdetra.sdk.presenter2.AccountDetailPresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailFragment extends BaseFragment<AccountDetailPresenter> implements
        AbsListView.OnScrollListener,
        FlowListCallback {
    private LinearLayout headLayout;
    private LinearLayout titleLayout;
    private RelativeLayout backLayout;
    private TextView titleView;
    private ImageView titleIcon;
    private LinearLayout selectLayout;
    private RelativeLayout allMoneyLayout;
    private RelativeLayout incomeLayout;
    private RelativeLayout expendLayout;
    private ImageView allMoneyCheck;
    private ImageView incomeCheck;
    private ImageView expendCheck;
    private ListView listView;
    private BalanceDetailAdapter adapter;
    /**
     * True while selectLayout is hidden. The title tap flips it, and every filter choice sets it
     * back to true as it hides the panel.
     */
    private boolean expanded = true;
    /**
     * A page counts as full when lastCount equals this value, and only a full page allows the next
     * one to be fetched.
     */
    private int pageSize = 20;
    /**
     * Pages are counted from 1. Page 1 decides how onFlowsLoaded hands rows to the adapter.
     */
    private int pageIndex = 1;
    private int lastCount;
    private String accountId;
    private String typeDetail;
    private String incomeType = "1";
    private String expendType = "2";
    /**
     * Filter sent with each request: "" for all flows, incomeType "1" for income, expendType "2"
     * for expense.
     */
    private String type = "";
    List<ResultFlows.Flow> list;
    CardBindPresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new AccountDetailPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_balance_detail_fragment;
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
        titleLayout = (LinearLayout) currentView.findViewById(R.id.ll_head_title);
        backLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        titleView = (TextView) currentView.findViewById(R.id.head_title);
        titleIcon = (ImageView) currentView.findViewById(R.id.head_title_icon);
        selectLayout = (LinearLayout) currentView.findViewById(R.id.ll_select_layout);
        allMoneyLayout = (RelativeLayout) currentView.findViewById(R.id.rl_all_money);
        incomeLayout = (RelativeLayout) currentView.findViewById(R.id.rl_income);
        expendLayout = (RelativeLayout) currentView.findViewById(R.id.rl_expend);
        allMoneyCheck = (ImageView) currentView.findViewById(R.id.iv_all_money_check);
        incomeCheck = (ImageView) currentView.findViewById(R.id.iv_income_check);
        expendCheck = (ImageView) currentView.findViewById(R.id.iv_expend_check);
        listView = (ListView) currentView.findViewById(R.id.balance_detail_lv);
        list = new ArrayList<>();
        adapter = new BalanceDetailAdapter(getContext(), list);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // typeDetail must already be set by updateIntent. "1" picks the available-balance title,
        // and any other value picks the frozen-balance title.
        if (typeDetail.equals("1")) {
            titleView.setText("可用余额明细");
        } else {
            titleView.setText("冻结余额明细");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 with the filter whose tick is showing.
        pageIndex = 1;
        // The numbers are sent as strings, so the first request carries page size "20" and page
        // "1".
        presenter.createBindOrder(accountId, type, pageSize + "", pageIndex + "");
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
        // The title icon points up while the panel is open and down while it is closed.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (expanded) {
                    titleIcon.setImageResource(R.drawable.evdetra_icon_triangle_up);
                    selectLayout.setVisibility(View.VISIBLE);
                    expanded = false;
                } else {
                    titleIcon.setImageResource(R.drawable.evdetra_icon_triangle_down);
                    selectLayout.setVisibility(View.GONE);
                    expanded = true;
                }
            }
        });
        allMoneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clearing all three ticks first leaves exactly one showing. pageIndex goes back
                // to 1 so that onFlowsLoaded treats the answer as a first page.
                hideChecks();
                allMoneyCheck.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                titleIcon.setImageResource(R.drawable.evdetra_icon_triangle_down);
                type = "";
                pageIndex = 1;
                expanded = true;
                presenter.createBindOrder(accountId, type, pageSize + "", pageIndex + "");
            }
        });
        incomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Same steps as the all-money choice, but the filter becomes incomeType "1".
                hideChecks();
                incomeCheck.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                titleIcon.setImageResource(R.drawable.evdetra_icon_triangle_down);
                type = incomeType;
                pageIndex = 1;
                expanded = true;
                presenter.createBindOrder(accountId, type, pageSize + "", pageIndex + "");
            }
        });
        expendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Same steps again, with the filter set to expendType "2".
                hideChecks();
                expendCheck.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                titleIcon.setImageResource(R.drawable.evdetra_icon_triangle_down);
                type = expendType;
                pageIndex = 1;
                expanded = true;
                presenter.createBindOrder(accountId, type, pageSize + "", pageIndex + "");
            }
        });
        listView.setOnScrollListener(this);
    }

    public final void hideChecks() {
        allMoneyCheck.setVisibility(View.GONE);
        incomeCheck.setVisibility(View.GONE);
        expendCheck.setVisibility(View.GONE);
    }

    @Override
    public final void onFlowsLoaded(List<ResultFlows.Flow> list) {
        // The size of the latest page decides whether scrolling may load more. 20 rows allow
        // another request, while 13 rows, or 0, end the paging.
        lastCount = list.size();
        // pageIndex is set before each request, so the answer is matched to the page most recently
        // asked for. Page 1 goes through adapter.add, and later pages go through updateData.
        if (pageIndex == 1) {
            adapter.add(list);
        } else {
            adapter.updateData(list);
        }
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        // A null bundle leaves the earlier accountId and typeDetail unchanged.
        if (bundle != null) {
            accountId = bundle.getString("accountId");
            typeDetail = bundle.getString("typeDetail");
        }
    }

    private boolean atBottom;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is fetched only when all three hold: the list last reported its end as
        // visible, scrolling has come to rest, and the previous page was full. Example: page 1
        // returns 20 rows, the user scrolls to the end and stops, and page 2 is requested. If page
        // 2 returns 7 rows, lastCount is 7, so further scrolling asks for nothing.
        if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastCount == pageSize) {
            pageIndex++;
            presenter.createBindOrder(accountId, type, pageSize + "", pageIndex + "");
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // True once the last visible row is the last row. First 15 plus 5 visible equals a total
        // of 20, so it is true. An empty list gives 0 + 0 == 0, which is also true.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Refresh events are handed to the presenter, which decides what to do with them.
        presenter.onEvent(event);
    }
}
