/*
 * Shows the circular loading indicator on AddressManage when called, taking no arguments.
 */
package com.elvetec.yier.view.poi;

import rx.functions.Action0;

final class AddressManageLoadAction implements Action0 {
  private final AddressManage manage;

  @Override
  public final void call() {
    manage.showCircleLoading(true);
  }

  AddressManageLoadAction(AddressManage manage) {
    this.manage = manage;
  }
}
