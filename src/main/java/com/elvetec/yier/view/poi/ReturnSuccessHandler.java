/*
 * Success path of the return submission. It posts EmptyMarkerL on RxBus, sets the result to -1
 * (Activity.RESULT_OK) and finishes SalesReturnActivity, so the caller receives an OK result.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;

/**
 * 提交成功后发出通知并关闭页面
 */
final class ReturnSuccessHandler implements rx.functions.Action1 {
    private final SalesReturnActivity activity;

    ReturnSuccessHandler(SalesReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        SalesReturnActivity activity = this.activity;
        RxBus.getInstance().post(new EmptyMarkerL());
        activity.setResult(-1);
        activity.finish();
    }
}
