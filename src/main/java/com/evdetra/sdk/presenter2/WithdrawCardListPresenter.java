/*
 * Lists the user's cards for a withdrawal and returns the chosen one. queryCards passes the
 * request to the QueryCardHelper singleton. showCards stores a non-null list and gives the view a
 * SelectCardAdapter as its choice listener; showCardCount needs that stored list to turn a
 * position into a Card. onCardsReady opens the withdraw bind-card page, tagged as coming from the
 * select-card page.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.pay.SelectCardAdapter;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.common.QueryCardHelper;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.CardListPresenter;
import com.evdetra.sdk.callback.ChoiceSelectRegistry;
import com.evdetra.sdk.utils.FragmentSwitchUtils;

import java.util.List;

public final class WithdrawCardListPresenter extends BasePresenterImpl implements CardListPresenter {
    private ChoiceSelectRegistry view;
    private SelectCardAdapter cardAdapter;
    private List<Card> cards;

    public WithdrawCardListPresenter(ChoiceSelectRegistry view) {
        this.view = view;
    }

    @Override
    public final void queryCards(String type) {
        // The query goes through the shared helper rather than a network subclass of this
        // presenter.
        QueryCardHelper.getInstance().queryCards(type);
    }

    @Override
    public final void showCards(List<Card> cardList) {
        // A null list is ignored, so the earlier cards and adapter stay in use.
        if (cardList != null) {
            this.cards = cardList;
            this.cardAdapter = new SelectCardAdapter(EvdeTraManager.currentActivity, cardList);
            this.view.setOnChoiceSelectListener(this.cardAdapter);
        }
    }

    @Override
    public final void showCardCount(int count) {
        if (this.cards != null) {
            // count is used as a list position and must be valid for the list last given to
            // showCards.
            Card card = this.cards.get(count);
            if (card != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("page_source_param", FragmentManagerFactory.SelectCard_Fragment_Param);
                // The card and the page source go back together in the Bundle passed to
                // customFinish.
                bundle.putParcelable("select_card_param", card);
                FragmentSwitchUtils.customFinish(bundle);
            }
        }
    }

    @Override
    public final void onCardsReady() {
        Bundle bundle = new Bundle();
        // The same page-source tag is used as in showCardCount.
        bundle.putInt("page_source_param", FragmentManagerFactory.SelectCard_Fragment_Param);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.WithDraw_BindCard_Fragment_Parm, bundle);
    }
}
