/*
 * Connects ForgetPassActivity's fields to the views in its layout and routes clicks on the code
 * and finish buttons to its click method. After the parent binding runs, each field is looked up
 * by id and cast to its declared type, failing if a view is missing or has the wrong type. The two
 * buttons are also kept here so unbind can remove their listeners before clearing the fields and
 * finally calling the parent's unbind.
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

public class ForgetPassActivity_ViewBinding extends SupportActivity_ViewBinding {
  private ForgetPassActivity target;

  /**
   * Keeps the code button so unbind can detach its click listener.
   */
  private View view2131755936;

  /**
   * Keeps the finish button so unbind can detach its click listener.
   */
  private View view2131755208;

  @UiThread public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_visible, "field 'mRadioButton'", ThemeCheckBox.class);
    // The button is looked up once as a View to attach the listener and then cast for the field,
    // so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'mBtCode' and method 'click'");
    target.mBtCode = Utils.castView(view, R.id.bt_code, "field 'mBtCode'", CountdownButton.class);
    view2131755936 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'mBtFinish' and method 'click'");
    target.mBtFinish = Utils.castView(view, R.id.bt_finish, "field 'mBtFinish'", Button.class);
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind() {
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassword = null;
    target.mEtNumber = null;
    target.mEtCode = null;
    target.mRadioButton = null;
    target.mBtCode = null;
    target.mBtFinish = null;

    view2131755936.setOnClickListener(null);
    view2131755936 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;

    // The parent's unbind runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
