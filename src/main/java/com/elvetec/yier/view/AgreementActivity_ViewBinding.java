/*
 * Fills AgreementActivity's agreement TextView from the inflated view and clears it again on
 * unbind, chaining to the base activity binding: the base binds first and unbinds last.
 */
package com.elvetec.yier.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class AgreementActivity_ViewBinding extends SupportActivity_ViewBinding {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgreement = null;

    super.unbind();
  }
}
