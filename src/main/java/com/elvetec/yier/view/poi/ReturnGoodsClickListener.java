/*
 * Works on the newest after-sale record of the loaded ServiceOrderDetail.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.poi.mode.AfterSaleDetail;
import com.elvetec.yier.util.Navigator;

import java.util.List;

/**
 * 打开退货页面
 */
final class ReturnGoodsClickListener implements View.OnClickListener {
    private final ServiceOrderDetail detail;
    /**
     * Holds the after-sale id passed in by AfterSaleDetailHandler, not a list index.
     */
    private final int position;

    ReturnGoodsClickListener(ServiceOrderDetail detail, int position) {
        this.detail = detail;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ServiceOrderDetail detail = this.detail;
        int id = position;
        List<AfterSaleDetail.AfterSaleBean> list = detail.afterSaleDetail.items;
        // The last entry of items is taken as the latest, and a null or empty list makes the tap
        // do nothing. Items are read at tap time, so a reload changes which content is sent.
        if (list != null && !list.isEmpty()) {
            Navigator.openSalesReturn(detail, list.get(list.size() - 1).content, id);
        }
    }
}
