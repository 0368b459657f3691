/*
 * Stores a SuccessCallback view and defines nothing further; all of its behaviour comes from
 * BasePresenterImpl.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.AuthPresenter;
import com.evdetra.sdk.callback.SuccessCallback;

public final class SettingsPresenter extends BasePresenterImpl implements AuthPresenter {
    private SuccessCallback view;

    public SettingsPresenter(SuccessCallback view) {
        this.view = view;
    }

}
