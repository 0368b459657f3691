/*
 * Connects a SignUpStepOne activity to its inflated views. The constructor fills the number,
 * password and code fields, the check box and the two buttons. Clicks on the code button, the next
 * button and the agreement text go through debouncing listeners to target.click. unbind undoes
 * this in a fixed order: it drops the target, nulls the target's view fields, detaches the three
 * listeners, then lets the superclass clear its own bindings.
 */
package com.elvetec.yier.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;
import com.elvetec.yier.view.widget.CountdownButton;
import com.elvetec.yier.view.widget.ThemeCheckBox;

/**
 * Binds the first sign-up step's views and sends clicks on the code, next and agreement views to the
 * one click(View) method.
 */
public class SignUpStepOne_ViewBinding extends SupportActivity_ViewBinding {
  /**
   * Set only between construction and unbind; a null value is what marks the bindings as cleared.
   */
  private SignUpStepOne target;

  /**
   * Kept so unbind can detach the listener installed on the code button.
   */
  private View viewBtCode;

  private View viewBtNext;

  private View viewTvAgreement;

  @UiThread
  public SignUpStepOne_ViewBinding(final SignUpStepOne target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws at once if the layout lacks the id or the view has another type,
    // instead of leaving a null field.
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_visible, "field 'mRadioButton'", ThemeCheckBox.class);
    // One lookup serves both the mBtCode field and the click listener; the cast is a separate step
    // so the plain View can also be stored in viewBtCode.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'mBtCode' and method 'click'");
    target.mBtCode = Utils.castView(view, R.id.bt_code, "field 'mBtCode'", CountdownButton.class);
    viewBtCode = view;
    // The debouncing listener drops a click that follows another too quickly, so a rapid double
    // tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'click'");
    target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Only a click handler is bound here, with no field, so viewTvAgreement is the only reference
    // used to detach it.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'click'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpStepOne target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNumber = null;
    target.mPassword = null;
    target.mEtCode = null;
    target.mRadioButton = null;
    target.mBtCode = null;
    target.mBtNext = null;

    // Removing the listeners stops the views from holding anonymous classes that reach the
    // activity through target.
    viewBtCode.setOnClickListener(null);
    viewBtCode = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;

    // The superclass clears its bindings last, after this subclass's fields and listeners.
    super.unbind();
  }
}
