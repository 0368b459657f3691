/*
 * Event carrying an int position and an int type, set together by the constructor.
 */
package com.elvetec.yier.event;

public class PosTypeEvent {

    public int pos;

    public int type;

    public PosTypeEvent(int pos, int type) {
        this.pos = pos;
        this.type = type;
    }
}
