/*
 * Event holding one HotSearch object; its class identifies it to RxBus subscribers.
 */
package com.elvetec.yier.event;

import com.elvetec.yier.api.home.mode.HotSearch;

public class HotSearchEvent {

    public HotSearch hotSearch;

    public HotSearchEvent(HotSearch hotSearch) {
        this.hotSearch = hotSearch;
    }
}
