/*
 * Binds SalesReturnActivity's confirm button, address text and two input fields. Clicks on the
 * confirm button and the QR icon go through debounced listeners to the activity's onClick. The QR
 * icon is kept only in viewQrCode, since only its click is bound. unbind nulls the activity's
 * fields, removes both listeners and then calls the superclass; a second call throws.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class SalesReturnActivity_ViewBinding extends SupportActivity_ViewBinding {
  private SalesReturnActivity target;

  private View viewQrCode;

  private View viewConfirm;

  @UiThread
  public SalesReturnActivity_ViewBinding(SalesReturnActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mNumber'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    // Described only by its method, so an error for a missing view names onClick.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onClick'");
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SalesReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirm = null;
    target.mAddress = null;
    target.mNumber = null;
    target.mName = null;

    // The listeners are removed through the kept references, because the activity's fields are
    // already null.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;

    super.unbind();
  }
}
