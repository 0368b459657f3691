/*
 * Stores the reason picked in the completed-order dialog in the activity's afterSaleOrder.content,
 * which the submit button requires to be non-empty. It also shows the same text in tv_reason.
 */
package com.elvetec.yier.view.order;

import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.picker.dialog.ReasonPickerDialog;

final class CompletedReasonSelectListener<T> implements ReasonPickerDialog.OnReasonSelectListener {
    final ApplyAfterSaleActivity activity;

    @Override
    public final void onItemSelected(Object obj) {
        String
                s = (String) obj;
        activity.afterSaleOrder.content = s;
        TextView textView = (TextView) activity.findCachedView(R.id.tv_reason);
        textView.setText(s);
    }

    CompletedReasonSelectListener(ApplyAfterSaleActivity activity1) {
        activity = activity1;
    }
}
