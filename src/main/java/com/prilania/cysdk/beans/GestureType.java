/*
 * Kinds of gesture, each with a fixed integer code from 1 to 6 held in value.
 */
package com.prilania.cysdk.beans;

public enum GestureType {
    DOWN(1),
    LONG_PRESS(2),
    UP_SLIDE(3),
    DOWN_SLIDE(4),
    LEFT_SLIDE(5),
    RIGHT_SLIDE(6);

    public int value;

    private GestureType(int value) {
        this.value = value;
    }
}
