/*
 * Turns a list of banks into a selectable list and returns the picked bank to the previous screen.
 * queryBanks passes the request to an inner ApiRequester subclass. showBanks stores the list and
 * gives the view a CardTypeAdapter as its selection listener, so it must run before showBankCount.
 * showBankCount turns a chosen position back into a Brand and finishes the screen with that Brand
 * in a Bundle.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.pay.CardTypeAdapter;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.presenter.BankListPresenter;
import com.evdetra.sdk.callback.BrandSelectRegistry;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.net.ApiRequester;

import java.util.List;

public final class BankListPresenterImpl extends BasePresenterImpl implements BankListPresenter {

    /**
     * This subclass only lets the presenter call ApiRequester's protected queryBanks; the override
     * just calls super.
     */
    final class BankNetwork extends ApiRequester {
        @Override
        protected final void queryBanks(String type) {
            super.queryBanks(type);
        }
    }

    private BankNetwork network;
    private List<Brand> banks;
    private CardTypeAdapter bankAdapter;
    private BrandSelectRegistry view;

    public BankListPresenterImpl(BrandSelectRegistry view) {
        this.view = view;
        this.network = new BankNetwork();
    }

    @Override
    public final void queryBanks(String type) {
        this.network.queryBanks(type);
    }

    @Override
    public final void showBanks(List<Brand> bankList) {
        // A null list is ignored, so any earlier list and adapter stay in use.
        if (bankList != null) {
            this.banks = bankList;
            this.bankAdapter = new CardTypeAdapter(EvdeTraManager.currentActivity, this.banks);
            this.view.setOnBrandSelectListener(this.bankAdapter);
        }
    }

    @Override
    public final void showBankCount(int i) {
        if (this.banks != null) {
            // i must be a valid position in the list last given to showBanks, or List.get throws.
            Brand brand = this.banks.get(i);
            if (brand != null) {
                Bundle bundle = new Bundle();
                // The chosen Brand is handed back under this key through customFinish.
                bundle.putParcelable("select_banktype_param", brand);
                FragmentSwitchUtils.customFinish(bundle);
            }
        }
    }
}
