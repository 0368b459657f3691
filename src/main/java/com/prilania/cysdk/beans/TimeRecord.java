/*
 * Pairs a key with a last-time string; the no-argument constructor leaves both null.
 */
package com.prilania.cysdk.beans;

public final class TimeRecord {
    public String key;
    public String lastTime;

    public TimeRecord(String key, String lastTime) {
        this.key = key;
        this.lastTime = lastTime;
    }

    public TimeRecord() {
    }
}
