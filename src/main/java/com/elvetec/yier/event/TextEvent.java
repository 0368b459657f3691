/*
 * Event carrying a single text string; its class identifies it on the bus.
 */
package com.elvetec.yier.event;

public class TextEvent {

    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
