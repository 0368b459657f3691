/*
 * Contract behind Logger: formatted messages, JSON text, and per-tag configuration lookup.
 */
package com.elvetec.yier.logger;

public interface Printer {

    void log(String message, Object... args);

    void json(String message);

    LogConfig configFor(String tag);

}
