package com.elvetec.yier.event;

/**
 * Carries one key string, fixed at construction because the field is final.
 */
public class KeyEvent2 {

    public final String key;

    public KeyEvent2(String key) {
        this.key = key;
    }
}
