/*
 * Shows logistics traces in LogisticsDetail. It inserts a header entry with the shipper name and
 * tracking number in front of the trace list, then hands the list to the adapter.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.poi.mode.LastTraceBean;
import com.elvetec.yier.api.poi.mode.Traces;

import java.util.List;

import rx.functions.Action1;

final class LogisticsTracesAction implements Action1<Traces> {
  private final LogisticsDetail detail;

  @Override
  public final void call(Traces traces) {
    String shipperName = traces.vendorName;
    String logisticCode = traces.expressNo;
    // header item shown above the trace entries
    LastTraceBean bean = new LastTraceBean();
    // The header reuses the content field for the vendor name and the time field for the express
    // number, and its type is set to 666.
    bean.type = 666;
    bean.content = shipperName;
    bean.time = logisticCode;
    List<LastTraceBean> list = traces.traces;
    // The insert changes traces.traces itself, so the list given to the adapter starts with the
    // header.
    list.add(0, bean);
    detail.adapter.setItems(list);
  }

  LogisticsTracesAction(LogisticsDetail detail) {
    this.detail = detail;
  }
}
