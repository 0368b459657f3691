/*
 * Turns a place detail response into a stream of DetailItems for PoiDetailMulActivity. It first
 * stores the place on the activity, then builds the stream from PoiDetailMulState.
 */
package com.elvetec.yier.view.home;

import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.DetailPoi;

import rx.Observable;
import rx.functions.Func1;

final class PoiToDetailItemsFunc implements Func1<Object, Observable<DetailItem>> {
    final PoiDetailMulActivity activity;

    PoiToDetailItemsFunc(PoiDetailMulActivity outer) {
        activity = outer;
    }

    @Override
    public final Observable<DetailItem> call(Object arg) {
        // The argument must be a DetailPoi; any other type throws ClassCastException here.
        DetailPoi poi = (DetailPoi) arg;
        // The place is stored on the activity before any item is emitted.
        activity.detailPoi = poi;
        return Observable.create(new PoiDetailMulState(this, poi));
    }
}
