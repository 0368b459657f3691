/*
 * Presenter that only keeps the PayEventCallback passed to its constructor and adds nothing to
 * BasePresenterImpl.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.BindPresenter;
import com.evdetra.sdk.callback.PayEventCallback;

public final class BlankPresenter extends BasePresenterImpl implements BindPresenter {
    private PayEventCallback view;

    public BlankPresenter(PayEventCallback view) {
        this.view = view;
    }
}
