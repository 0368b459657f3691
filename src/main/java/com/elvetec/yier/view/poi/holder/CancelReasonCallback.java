/*
 * Turns a reason picked in the cancel dialog into a cancel-order request for the unpaid-order
 * holder. The result goes to the success and error actions.
 */
package com.elvetec.yier.view.poi.holder;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.view.widget.picker.dialog.ReasonPickerDialog;

import java.util.HashMap;

final class CancelReasonCallback implements ReasonPickerDialog.OnReasonSelectListener {
    private final OrderUnPay pay;

    public final void onItemSelected(Object p1) {
        // The order is read from the holder when the reason is picked, so the request uses
        // whichever order the holder bound last.
        OrderUnPay pay = this.pay;
        String reason = (String) p1;
        HashMap<String, String> data = new HashMap<>();
        data.put("reason", reason);
        ApiClient.subscribeResult(ApiClient.getUserService().orderCancle(pay.order.id, data), new CancelSuccessAction(pay),
                new CancelOrderErrorAction(pay));
    }

    CancelReasonCallback(OrderUnPay unPayHolder) {
        this.pay = unPayHolder;
    }
}
