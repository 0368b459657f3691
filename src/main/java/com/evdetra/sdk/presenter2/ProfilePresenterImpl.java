/*
 * Holds a ValidationCallback view and adds no methods of its own beyond what BasePresenterImpl
 * supplies.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.ProfilePresenter;
import com.evdetra.sdk.callback.ValidationCallback;

public final class ProfilePresenterImpl extends BasePresenterImpl implements ProfilePresenter {

    private ValidationCallback view;

    public ProfilePresenterImpl(ValidationCallback view) {
        this.view = view;
    }

}
