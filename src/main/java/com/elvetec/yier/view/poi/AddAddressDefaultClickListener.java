/*
 * Toggles the default-address flag on the AddAddress screen when clicked and mirrors the new value
 * into its checkbox.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

final class AddAddressDefaultClickListener implements View.OnClickListener {
  private final AddAddress address;

  @Override
  public final void onClick(View v) {
    address.isDefaultAddress = !address.isDefaultAddress;
    address.mCbDefault.setChecked(address.isDefaultAddress);
  }

  AddAddressDefaultClickListener(AddAddress address) {
    this.address = address;
  }
}
