/*
 * Binds the four views of one address row onto AddressList.AddressHolder and clears them again in
 * unbind. Each lookup fails if the view is missing or has another type, and unbind throws if
 * called a second time.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class AddressList$AddressHolder_ViewBinding implements Unbinder {
  private AddressList.AddressHolder target;

  @UiThread
  public AddressList$AddressHolder_ViewBinding(AddressList.AddressHolder target, View source) {
    this.target = target;

    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    target.mReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mReceiver'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressList.AddressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above rejects any later call.
    this.target = null;

    target.mAddress = null;
    target.mPhone = null;
    target.mReceiver = null;
    target.mContainer = null;
  }
}
