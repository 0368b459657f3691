/*
 * Connects a SignUpStepTwo activity to its views. It fills the nickname field, save button, avatar
 * image and edit icon, and sends clicks on the save button and the avatar through debouncing
 * listeners to target.click. unbind clears the target, nulls those four fields, detaches both
 * listeners and then calls the superclass.
 */
package com.elvetec.yier.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class SignUpStepTwo_ViewBinding extends SupportActivity_ViewBinding {
  /**
   * Null after unbind, which is why a second unbind throws.
   */
  private SignUpStepTwo target;

  private View viewBtSave;

  private View viewIvAvatar;

  @UiThread
  public SignUpStepTwo_ViewBinding(final SignUpStepTwo target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'click'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
    viewBtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'click'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The edit icon gets only a field and no listener, so unbind has nothing to detach for it.
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignUpStepTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mBtSave = null;
    target.mIvAvatar = null;
    target.mIvEdit = null;

    // Detaching the listeners drops their references to the activity, which they hold through
    // target.
    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;

    super.unbind();
  }
}
