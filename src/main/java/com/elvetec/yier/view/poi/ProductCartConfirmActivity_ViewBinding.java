/*
 * Binds ProductCartConfirmActivity's views and click handlers through ButterKnife's runtime
 * helpers, after the superclass has bound its own views. The constructor looks up each view in
 * source, casts it and stores it in the target's fields. It routes four debounced click listeners
 * to the single target.onClick. unbind reverses this: it clears the fields, detaches the listeners
 * and calls the superclass last. It may be called only once.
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

public class ProductCartConfirmActivity_ViewBinding extends SupportActivity_ViewBinding {
  /**
   * Activity whose fields are filled. It stays non-null until unbind, which uses null as the
   * marker that bindings are already cleared.
   */
  private ProductCartConfirmActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners even after the target's
   * fields are nulled.
   */
  private View viewConfirm;

  private View viewAdd;

  private View viewSubtract;

  private View viewParentContainer;

  @UiThread
  public ProductCartConfirmActivity_ViewBinding(final ProductCartConfirmActivity target,
      View source) {
    // The superclass binds the base activity's views before this class touches the subclass
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from source or
    // the view has another type, so the layout must contain all these ids.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    viewConfirm = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding the view to the
    // activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mPrice'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mCount'", TextView.class);
    target.mConvert = Utils.findRequiredViewAsType(source, R.id.iv_convert, "field 'mConvert'", ImageView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.tv_add, "field 'mAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subtract, "field 'mSubtract' and method 'onClick'");
    target.mSubtract = Utils.castView(view, R.id.tv_subtract, "field 'mSubtract'", TextView.class);
    viewSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mDiscountPrice'", TextView.class);
    // parent_container gets only a click handler and no field, so tapping the backdrop reaches
    // onClick as well.
    view = Utils.findRequiredView(source, R.id.parent_container, "method 'onClick'");
    viewParentContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProductCartConfirmActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is already null.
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


    // Listeners are detached because each anonymous listener captures the activity and would keep
    // it reachable through the view.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSubtract.setOnClickListener(null);
    viewSubtract = null;
    viewParentContainer.setOnClickListener(null);
    viewParentContainer = null;

    // The superclass is unbound last, mirroring the constructor order.
    super.unbind();
  }
}
