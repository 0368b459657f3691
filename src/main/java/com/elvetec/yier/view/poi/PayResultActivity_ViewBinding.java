/*
 * Connects two tappable views on the pay-result screen to the activity's onClick. Each view is
 * found by id in the source view and given a debouncing listener. The views are kept so that
 * unbind can detach those listeners.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class PayResultActivity_ViewBinding extends SupportActivity_ViewBinding {
  private PayResultActivity target;

  private View viewSeeMore;
  private View viewOrder;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    // The superclass binding is set up first, and this class adds the two click targets on top of
    // it.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onClick'");
    viewSeeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSeeMore.setOnClickListener(null);
    viewSeeMore = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;

    // Parent bindings are released after this level's listeners are gone.
    super.unbind();
  }
}
