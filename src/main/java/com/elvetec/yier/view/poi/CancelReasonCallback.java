/*
 * Takes the reason picked in ReasonPickerDialog and sends it as the "reason" parameter of an
 * orderCancle request for the order shown in OrderDetail. The outcome goes to
 * OrderActionSuccessAction or OrderActionErrorAction, which choose toast text from detail.state.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.view.widget.picker.dialog.ReasonPickerDialog;

import java.util.HashMap;

final class CancelReasonCallback implements ReasonPickerDialog.OnReasonSelectListener {

    private final OrderDetail detail;

    CancelReasonCallback(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onItemSelected(Object o) {
        OrderDetail detail = this.detail;
        String reason = (String) o;
        HashMap<String, String> params = new HashMap<>();
        params.put("reason", reason);
        // detail.order must be non-null when a reason is chosen, because its id is read at that
        // moment.
        ApiClient.subscribeResult(ApiClient.getUserService().orderCancle(detail.order.id, params),
                new OrderActionSuccessAction(detail),
                new OrderActionErrorAction(detail));
    }
}
