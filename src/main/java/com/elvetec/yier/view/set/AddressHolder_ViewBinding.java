/*
 * Fills the six view fields of an AddressHolder from its item view and clears them again on
 * unbind. There is no base binding here, so the class implements Unbinder itself.
 */
package com.elvetec.yier.view.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class AddressHolder_ViewBinding implements Unbinder {
    private AddressHolder target;

    @UiThread public AddressHolder_ViewBinding(AddressHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view is not of the
        // requested type, so the row layout must contain all six ids.
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
        target.mReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mReceiver'", TextView.class);
        target.mUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mUpdate'", TextView.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mDelete'", TextView.class);
        target.mDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'mDefault'", RadioButton.class);
    }

    @Override @CallSuper public void unbind() {
        AddressHolder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddress = null;
        target.mPhone = null;
        target.mReceiver = null;
        target.mUpdate = null;
        target.mDelete = null;
        target.mDefault = null;
    }
}
