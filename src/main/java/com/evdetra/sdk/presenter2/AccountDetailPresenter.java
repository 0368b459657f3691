/*
 * Loads account flow records for the last 60 days and passes them to a FlowListCallback view.
 * createBindOrder builds the time window and starts the request through the nested
 * AccountDetailApi. The records come back later through onEvent, which forwards the data of type-2
 * events to the view.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.CardBindPresenter;
import com.evdetra.sdk.callback.FlowListCallback;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class AccountDetailPresenter extends BasePresenterImpl implements CardBindPresenter {

    private FlowListCallback view;
    private AccountDetailApi apiClient;

    public AccountDetailPresenter(FlowListCallback view) {
        this.view = view;
        apiClient = new AccountDetailApi();
    }


    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        // Events of any other type are ignored. The data is cast to a raw List without checking
        // its elements, so the view gets whatever list the event carries.
        if (event.getType() == 2) {
            List accountFlows = (List) event.getData();
            view.onFlowsLoaded(accountFlows);

        }
    }


    @Override
    public void createBindOrder(String accountId, String typeDetail, String pageNo, String pageSize) {
        // query the last 60 days
        Date endDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(endDate);
        // Calendar.add goes back 60 calendar days, rolling over months and years and keeping the
        // time of day. Both bounds are then sent as epoch milliseconds.
        c.add(Calendar.DAY_OF_MONTH, -60);
        Date startDate = c.getTime();
        apiClient.getAccountDetail(accountId, typeDetail, startDate.getTime(), endDate.getTime(), pageNo, pageSize);
    }

    final class AccountDetailApi extends ApiRequester {

        /*
         * get account detail
         */
        @Override
        protected void getAccountDetail(String accountId, String typeDetail, Long startDate, Long endDate, String pageNo, String pageSize) {
            // Overriding the protected method in this package lets the outer presenter call it on
            // apiClient. The body only delegates to ApiRequester.
            super.getAccountDetail(accountId, typeDetail, startDate, endDate, pageNo, pageSize);
        }
    }
}
