/*
 * Binds AddAddress's views from the source view and sends clicks on the city text and the save
 * icon to AddAddress.onClick. Each lookup fails if the view is absent or has the wrong type.
 * unbind clears every field and listener the constructor set and may be called only once.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;
import com.elvetec.yier.view.widget.ThemeImageView;

public class AddAddress_ViewBinding extends SupportActivity_ViewBinding {
  private AddAddress target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View cityView;
  private View iconView;

  @UiThread
  public AddAddress_ViewBinding(final AddAddress target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The description names both the field and the method, so a missing view is reported for both.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    cityView = view;
    // Butter Knife's debouncing listener ignores further clicks until it is re-enabled on the next
    // main-thread pass, so rapid repeat taps are collapsed before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mCbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'mCbDefault'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'onClick'");
    target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'", ThemeImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddress target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvCity = null;
    target.mEtAddress = null;
    target.mCbDefault = null;
    target.mIv = null;

    cityView.setOnClickListener(null);
    cityView = null;
    iconView.setOnClickListener(null);
    iconView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
