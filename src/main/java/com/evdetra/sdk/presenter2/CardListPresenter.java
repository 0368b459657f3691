/*
 * Lists the user's cards and routes to card screens. queryCards sends a request through the nested
 * requester, and the type 4 event hands the returned card list to the view. addCard opens the
 * bind-card fragment with the card fragment as page source, and onCardSelected opens the card
 * detail fragment for one card.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.CardSelectPresenter;
import com.evdetra.sdk.callback.CardListCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

import java.util.List;

public final class CardListPresenter extends BasePresenterImpl implements CardSelectPresenter {

    private CardListCallback view;
    private CardListApi api;
    private Bundle params;

    public CardListPresenter(CardListCallback view) {
        this.view = view;
        api = new CardListApi();
        params = new Bundle();
    }

    @Override
    public void addCard() {
        // Tells the bind-card screen that it was opened from the card list.
        params.putInt("page_source_param", FragmentManagerFactory.Card_Fragment_Parm);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindCard_Fragment_Param,params);
    }

    @Override
    public void queryCards(String toolCode) {
        api.queryCards(toolCode);
    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        if (event.getType() == 4) {
            // The raw List cast means the type 4 payload must be a list of Card; it goes to the
            // view without a null check.
            List<Card> cards = (List<Card>) (List) event.getData();
            view.onCardsLoaded(cards);
        }
    }

    @Override
    public void onCardSelected(Card card) {
        // Clearing drops the page_source_param left by addCard, so the detail screen gets only the
        // card.
        params.clear();
        params.putParcelable("card_info",card);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Card_Detial_fragment_Parm, params);
    }


    // Override exposes the requester's protected call to this presenter
    final class CardListApi extends ApiRequester {
        @Override
        protected void queryCards(String toolCode) {
            super.queryCards(toolCode);
        }
    }
}
