/*
 * Static facade that forwards every call to one shared DefaultPrinter; getConfig asks that printer
 * for the configuration of the fixed tag PRETTYLOGGER.
 */
package com.elvetec.yier.logger;

/**
 * 日志工具类
 */
public final class Logger {

    private static final Printer printer = new DefaultPrinter();

    private Logger() {}

    public static LogConfig getConfig() {
        return printer.configFor("PRETTYLOGGER");
    }

    public static void log(String message, Object... args) {
        printer.log(message, args);
    }

    public static void json(String json) {
        printer.json(json);
    }
}
