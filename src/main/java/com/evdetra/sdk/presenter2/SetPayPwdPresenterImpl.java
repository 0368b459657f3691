/*
 * Links a PayProcessCallback view to a BankPresenter implementation; apart from its constructor,
 * which stores the view, it declares nothing.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.BankPresenter;
import com.evdetra.sdk.callback.PayProcessCallback;

public final class SetPayPwdPresenterImpl extends BasePresenterImpl implements BankPresenter {
   private PayProcessCallback view;

    public SetPayPwdPresenterImpl(PayProcessCallback view) {
        this.view = view;
    }
}
