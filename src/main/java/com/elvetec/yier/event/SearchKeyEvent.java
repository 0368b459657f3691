/*
 * Event carrying one immutable search key string, fixed at construction.
 */
package com.elvetec.yier.event;

public class SearchKeyEvent {

    public final String key;

    public SearchKeyEvent(String key) {
        this.key = key;
    }
}
