/*
 * Event carrying one int position; its class identifies it on the bus.
 */
package com.elvetec.yier.event;

public class PositionEvent {

    public int pos;

    public PositionEvent(int pos) {
        this.pos = pos;
    }
}
