/*
 * Looks up the order-confirmation screen's views inside a source view and stores them in fields of
 * an OrderConfirmActivity. Taps on the two address containers, the commit button and the add and
 * subtract count buttons go to the activity's onClick. The constructor lets the parent binding run
 * first, then fills the fields in layout order. unbind undoes this in reverse: it nulls the
 * activity's fields, detaches the five listeners and only then hands over to the parent. The
 * target reference doubles as a bound flag, so unbind may be called once per instance.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class OrderConfirmActivity_ViewBinding extends SupportActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind; unbind reads it to tell a first call from a
   * repeat.
   */
  private OrderConfirmActivity target;

  /**
   * The five views that get click listeners are kept here, apart from the activity's fields, so
   * unbind can still reach them to remove the listeners after it has nulled those fields.
   */
  private View containerAddView;

  private View containerDetailView;

  private View commitView;

  private View addCountView;

  private View subtractCountView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast to the field's type,
    // remembered for unbind, then given the listener.
    View view;
    // A missing id or a view of the wrong class makes the lookup throw, and the quoted text names
    // the field in that error, so the screen fails at bind time instead of later.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    target.mReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mReceiver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_add_address, "field 'mContainerAdd' and method 'onClick'");
    target.mContainerAdd = Utils.castView(view, R.id.container_add_address, "field 'mContainerAdd'", ViewGroup.class);
    containerAddView = view;
    // Debounced listener: rapid repeat taps are not all passed on, which keeps a double tap from
    // acting twice. Every clickable view shares the one onClick, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_detail_address, "field 'mContainerDetail' and method 'onClick'");
    target.mContainerDetail = Utils.castView(view, R.id.container_detail_address, "field 'mContainerDetail'", ViewGroup.class);
    containerDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
    target.mIvProductLogo = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'mIvProductLogo'", ImageView.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductName2 = Utils.findRequiredViewAsType(source, R.id.tv_product_name2, "field 'mTvProductName2'", TextView.class);
    target.mPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'mPromotion'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_product_category, "field 'mTvCategory'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvCount'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mNumber'", EditText.class);
    target.mEtMsg = Utils.findRequiredViewAsType(source, R.id.et_leave_msg, "field 'mEtMsg'", EditText.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.tv_commit, "field 'mCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.tv_add, "field 'mAdd'", TextView.class);
    addCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subtract, "field 'mSubtract' and method 'onClick'");
    target.mSubtract = Utils.castView(view, R.id.tv_subtract, "field 'mSubtract'", TextView.class);
    subtractCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mDPrice'", TextView.class);
    target.mDSingleName = Utils.findRequiredViewAsType(source, R.id.tv_discount_single_name, "field 'mDSingleName'", TextView.class);
    target.mDSingleConstainer = Utils.findRequiredViewAsType(source, R.id.discount_single_container, "field 'mDSingleConstainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already nulled views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above catches any later call.
    this.target = null;

    target.mTitle = null;
    target.mAddress = null;
    target.mPhone = null;
    target.mReceiver = null;
    target.mContainerAdd = null;
    target.mContainerDetail = null;
    target.mIvProduct = null;
    target.mIvProductLogo = null;
    target.mTvProduct = null;
    target.mTvProductName = null;
    target.mTvProductName2 = null;
    target.mPromotion = null;
    target.mTvCategory = null;
    target.mTvPrice = null;
    target.mTvCount = null;
    target.mNumber = null;
    target.mEtMsg = null;
    target.mTotalPrice = null;
    target.mCommit = null;
    target.mAdd = null;
    target.mSubtract = null;
    target.mDPrice = null;
    target.mDSingleName = null;
    target.mDSingleConstainer = null;

    // Removing the listener drops the anonymous class, which holds the activity, from a view that
    // may outlive the binding.
    containerAddView.setOnClickListener(null);
    containerAddView = null;
    containerDetailView.setOnClickListener(null);
    containerDetailView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    addCountView.setOnClickListener(null);
    addCountView = null;
    subtractCountView.setOnClickListener(null);
    subtractCountView = null;

    // Runs last so the parent releases its views only after this class is done with its own.
    super.unbind();
  }
}
