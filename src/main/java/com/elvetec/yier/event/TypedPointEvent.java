/*
 * Event pairing an int type with an android Point; the constructor takes type first.
 */
package com.elvetec.yier.event;

import android.graphics.Point;

public class TypedPointEvent {

    public Point point;

    public int type;

    public TypedPointEvent(int type, Point point) {
        this.point = point;
        this.type = type;
    }
}
