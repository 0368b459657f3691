/*
 * Holds one shared instance, created when the class loads; the constructor is private.
 */
package com.c.config;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();

    private Singleton() {
    }
}
