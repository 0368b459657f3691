/*
 * A plain holder for a log file path, an index and a type string.
 */
package com.prilania.cysdk.beans;

public final class LogItem {
    public String filePath;
    public int index;
    public String type;
}
