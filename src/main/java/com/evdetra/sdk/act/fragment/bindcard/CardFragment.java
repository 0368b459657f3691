/*
 * Lists the bound quick-pay cards, with a footer row for adding a card. Every onResume asks the
 * presenter to queryCards("quickPay"). The presenter delivers the result through onCardsLoaded,
 * which stores the list and installs a new BankCardAdapter. Item taps pass the matching Card to
 * onCardSelected, and footer taps call addCard.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.pay.BankCardAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.callback.CardListCallback;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.CardSelectPresenter;
import com.evdetra.sdk.presenter2.CardListPresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.List;

public class CardFragment extends BaseFragment<CardListPresenter> implements CardListCallback {
    /**
     * Declared as CardSelectPresenter but holds the CardListPresenter from onCreateBefore.
     */
    private CardSelectPresenter cardPresenter;
    private LinearLayout headLayout;
    private TextView headTitle;
    private ListView cardListView;
    private RelativeLayout headBackLayout;
    private View footerView;
    private BankCardAdapter cardAdapter;
    /**
     * Null until the first onCardsLoaded; item clicks are ignored until then.
     */
    private List<Card> cards;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        cardPresenter = new CardListPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return cardPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_card_fragment;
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
        cardListView = (ListView) currentView.findViewById(R.id.card_list_lv);
        footerView = LayoutInflater.from(fatherContext).inflate(R.layout.evdetra_footerview_card, null);
        // The footer is added here, before onCardsLoaded sets an adapter; older Android versions
        // require addFooterView before setAdapter.
        cardListView.addFooterView(footerView);
    }

    @Override
    public void initListener() {
        super.initListener();
        headBackLayout.setOnClickListener(v -> onBackMethod());
        footerView.setOnClickListener(v -> {
            cardPresenter.addCard();
        });
        cardListView.setOnItemClickListener((parent, view, position, id) -> {
            if (cards != null) {
                // The list has no header and the footer follows the cards, so a card row's
                // position equals its index in cards.
                Card card = cards.get(position);
                cardPresenter.onCardSelected(card);
            }
        });
    }

    @Override
    public void initData() {
        headTitle.setText("银行卡");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again when the user comes back from other
        // screens.
        cardPresenter.queryCards("quickPay");
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        cardPresenter.onEvent(event);
    }

    @Override
    public void onCardsLoaded(List<Card> cards) {
        this.cards = cards;
        // Each load replaces the previous adapter with a new one built over the new list.
        cardAdapter = new BankCardAdapter(getActivity(), cards);
        cardListView.setAdapter(cardAdapter);
    }
}
