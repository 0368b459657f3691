/*
 * Presenter that only stores the DialogCallback given to its constructor and declares no methods
 * of its own.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.PayPresenter;
import com.evdetra.sdk.callback.DialogCallback;

public final class PlaceholderPresenter extends BasePresenterImpl implements PayPresenter {
    private DialogCallback view;

    public PlaceholderPresenter(DialogCallback view) {
        this.view = view;
    }



}
