/*
 * Integer verbosity constants: NONE is 0, SIMPLE is 1 and FULL is 2.
 */
package com.elvetec.yier.logger;

/**
 * 日志等级
 */
public final class LogLevel {

    public static final int NONE = 0;
    public static final int SIMPLE = 1;
    public static final int FULL = 2;
    private static final int[] VALUES = {SIMPLE, FULL};

    protected LogLevel() {}
}
