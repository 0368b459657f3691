/*
 * Loads one place's detail and fills the list. The request result is expanded into DetailItems,
 * collected into a single list, and given to the adapter on the main thread; a failure goes to the
 * error handler and the adapter's error view.
 */
package com.elvetec.yier.view.home;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.view.poi.PoiBaseActivity;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

@Deprecated
public class PoiDetailMulActivity extends PoiBaseActivity {

    @Override
    public final void loadData() {
        // The loading dialog is handed to prepareRequest as a callback, together with the detail
        // request for poiId.
        ApiClient.prepareRequest(ApiClient.getPoiService().poiDetail(poiId),
                this::showLoadingDialog)
                .flatMap(new PoiToDetailItemsFunc(this))
                .subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    showEmptyView();
                    adapter.setItems(list);
                }, e -> {
                    // On error the activity handles the exception first, then switches the adapter
                    // to its error view.
                    handleError(e);
                    adapter.showErrorView(true);
                });
    }

}
