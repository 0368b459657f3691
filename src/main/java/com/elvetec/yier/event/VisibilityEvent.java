/*
 * Event saying whether the item at an int position is visible or not.
 */
package com.elvetec.yier.event;

public class VisibilityEvent {

    public int position;

    public boolean visible;

    public VisibilityEvent(int position, boolean visible) {
        this.position = position;
        this.visible = visible;
    }
}
