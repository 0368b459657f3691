/*
 * Binds CartConfirmActivity's view fields by id from the given root view. It also routes clicks on
 * the confirm, add, subtract and parent container views to the activity's onClick. The constructor
 * fills the fields and keeps the clickable views; unbind clears both and may run only once, after
 * construction.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class CartConfirmActivity_ViewBinding extends SupportActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private CartConfirmActivity target;

  private View confirmView;

  private View addView;

  private View subtractView;

  private View parentContainerView;

  @UiThread
  public CartConfirmActivity_ViewBinding(final CartConfirmActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mPrice'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mCount'", TextView.class);
    target.mConvert = Utils.findRequiredViewAsType(source, R.id.iv_convert, "field 'mConvert'", ImageView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.tv_add, "field 'mAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subtract, "field 'mSubtract' and method 'onClick'");
    target.mSubtract = Utils.castView(view, R.id.tv_subtract, "field 'mSubtract'", TextView.class);
    subtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mDiscountPrice'", TextView.class);
    // The parent container is bound only for clicks; it has no field.
    view = Utils.findRequiredView(source, R.id.parent_container, "method 'onClick'");
    parentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartConfirmActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mBtConfirm = null;
    target.mPrice = null;
    target.mCount = null;
    target.mConvert = null;
    target.mNumber = null;
    target.mAdd = null;
    target.mSubtract = null;
    target.mDiscountPrice = null;

    // Removing the listeners stops the views from holding the activity through them.
    confirmView.setOnClickListener(null);
    confirmView = null;
    addView.setOnClickListener(null);
    addView = null;
    subtractView.setOnClickListener(null);
    subtractView = null;
    parentContainerView.setOnClickListener(null);
    parentContainerView = null;

    super.unbind();
  }
}
