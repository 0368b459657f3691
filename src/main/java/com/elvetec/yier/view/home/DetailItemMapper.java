/*
 * Maps each OtherSayBean into a DetailItem of type 37. While outer.started is set, the first bean
 * mapped is marked checked and the flag is cleared, so only that one bean is checked.
 */
package com.elvetec.yier.view.home;

import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.OtherSay;

import rx.functions.Func1;

final class DetailItemMapper implements Func1<Object, DetailItem> {
    // 传参
    private final PoiDetailMulState outer;

    DetailItemMapper(PoiDetailMulState poiDetailMulState) {
        outer = poiDetailMulState;
    }

    public DetailItem call(Object _o) {
        OtherSay.OtherSayBean bean = (OtherSay.OtherSayBean) _o;
        DetailItem item = new DetailItem(37);
        if(outer.started){
            bean.isChecked = true;
            outer.started = false;
        }
        item.otherSay = bean;
        return item;
    }
}
