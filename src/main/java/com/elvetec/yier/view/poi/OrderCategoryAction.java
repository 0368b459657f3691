/*
 * Shows the chosen category values in OrderConfirmActivity as the category hint followed by the
 * values joined with commas. When there are no values, it hides the category line instead.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;
import android.view.View;

import com.elvetec.yier.R;

import java.util.List;

import rx.functions.Action1;

final class OrderCategoryAction implements Action1<List<String>> {
  private final OrderConfirmActivity activity;

  @Override
  public final void call(List<String> list) {
    if (list != null && !list.isEmpty()) {
      String hint = activity.getString(R.string.category_hint);
      // For example, the values Red and XL join to "Red,XL", which is appended after the hint
      // text.
      String values = TextUtils.join(",", list);
      activity.mTvCategory.setText(TextUtils.concat(hint, values));
    } else {
      activity.mTvCategory.setVisibility(View.GONE);
    }
  }

  OrderCategoryAction(OrderConfirmActivity activity) {
    this.activity = activity;
  }
}
