/*
 * Wires BindMobileActivity's two text fields and two buttons from the inflated view, and sends
 * clicks on both buttons to the activity's single click method, which tells them apart by view id.
 * Each button view is also kept in a field of its own so that unbind can detach its listener.
 * unbind clears the activity's fields, removes the listeners and then releases the base binding;
 * it may run only once.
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

public class BindMobileActivity_ViewBinding extends SupportActivity_ViewBinding {
  private BindMobileActivity target;

  private View btCodeView;

  private View btBindView;

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // Looks the button up once for both the field and the click listener; castView then checks
    // that it really is a CountdownButton.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'mBtCode' and method 'click'");
    target.mBtCode = Utils.castView(view, R.id.bt_code, "field 'mBtCode'", CountdownButton.class);
    btCodeView = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession, so a
    // double tap doesn't send two captcha or signup requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'mBtBind' and method 'click'");
    target.mBtBind = Utils.castView(view, R.id.bt_bind, "field 'mBtBind'", Button.class);
    btBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNumber = null;
    target.mEtCode = null;
    target.mBtCode = null;
    target.mBtBind = null;

    // Listeners are removed so the buttons can no longer call into the activity once its fields
    // have been nulled.
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    btBindView.setOnClickListener(null);
    btBindView = null;

    super.unbind();
  }
}
