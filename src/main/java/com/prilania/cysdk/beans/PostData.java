/*
 * A plain request payload: the raw body bytes and a map of header names to values.
 */
package com.prilania.cysdk.beans;

import java.util.Map;

public final class PostData {
    public byte[] body;
    public Map<String, String> headers;
}
