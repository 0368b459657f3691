/*
 * Event carrying a single int count; its class identifies it on the bus.
 */
package com.elvetec.yier.event;

public class CountEvent {

    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
