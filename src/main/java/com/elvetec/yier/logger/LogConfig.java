/*
 * Logger settings; only logLevel, defaulting to SIMPLE, is visible outside the package.
 */
package com.elvetec.yier.logger;

/**
 * Logger 日志配置类
 */
public final class LogConfig {

    int methodCount = 2;
    boolean showThreadInfo = true;
    int methodOffset = 0;
    public int logLevel = LogLevel.SIMPLE;

}
