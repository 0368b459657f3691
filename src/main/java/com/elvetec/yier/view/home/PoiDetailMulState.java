package com.elvetec.yier.view.home;

import android.text.TextUtils;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.ContentBean;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.api.poi.mode.ShopBean;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits one poi's rows in display order: header, type 32 with the first content's pano, 44 or 45,
 * divider 41, categories 38, showcase 39, then other-say rows.
 */
final class PoiDetailMulState implements Observable.OnSubscribe {
    final PoiToDetailItemsFunc outer;
    final DetailPoi poi;
    boolean started;

    PoiDetailMulState(PoiToDetailItemsFunc outer, DetailPoi poi) {
        this.outer = outer;
        this.poi = poi;
        started = true;
    }

    @Override
    public final void call(Object arg) {
        Subscriber subscriber = (Subscriber) arg;
        subscriber.onStart();
        subscriber.onNext(new DetailItem(poi));
        List<ContentBean> contentList = poi.contentList;
        int size = contentList.size();
        if (!contentList.isEmpty()) {
            PanoBean pano = contentList.get(0).pano;
            DetailItem item = new DetailItem(32);
            item.pano = pano;
            // The type 32 row takes the activity's detailPoi, which the flatMap function stores
            // just before this runs.
            item.poi = outer.activity.detailPoi;
            subscriber.onNext(item);
            // More than one content entry gives the multi-poi row (45). Exactly one gives the
            // single-poi row (44).
            if (size > 1) {
                item = new DetailItem(45);
                item.poi = poi;
                subscriber.onNext(item);
            } else {
                item = new DetailItem(44);
                item.poi = poi;
                subscriber.onNext(item);
            }
            subscriber.onNext(new DetailItem(41));
        }
        ShopBean shopBean = poi.shop;
        // An empty shop name is replaced by the poi name, changing the shop bean itself.
        if (TextUtils.isEmpty(shopBean.name)) {
            shopBean.name = poi.name;
        }
        if (!shopBean.categories.isEmpty()) {
            DetailItem detail = new DetailItem(38);
            detail.shop = shopBean;
            subscriber.onNext(detail);
        }
        if (!shopBean.showcase.isEmpty()) {
            DetailItem detail = new DetailItem(39);
            detail.shop = shopBean;
            subscriber.onNext(detail);
        }
        // At most 5 other-say entries are emitted. Errors and completion come from this request,
        // so toList finishes only after it ends.
        ApiClient.handleResponse(ApiClient.getPoiService().poiOtherSay(outer.activity.poiId, outer.activity.pageIndex))
                .flatMap(otherSay -> Observable.from(otherSay.list))
                .limit(5)
                .map(new DetailItemMapper(this))
                .subscribe(subscriber::onNext, subscriber::onError, subscriber::onCompleted);
    }
}
