/*
 * Event pairing an int index with a label string, both set by the constructor.
 */
package com.elvetec.yier.event;

public class IndexedLabelEvent {

    public int index;

    public String label;

    public IndexedLabelEvent(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
