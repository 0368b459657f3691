/*
 * Collects parameters in insertion order and joins them into a URL-encoded key=value query string.
 */
package com.umeng.socialize.weibo.request;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

public final class QueryBuilder {
    /**
     * put replaces an existing key's value but keeps the key's original position.
     */
    public LinkedHashMap<String, Object> params = new LinkedHashMap();
    private String appKey;

    public QueryBuilder(String _appKey) {
        this.appKey = _appKey;
    }

    public final void put(String key, String value) {
        this.params.put(key, value);
    }

    public final String toQueryString() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        // The separator is added for every key, even one later skipped for an empty or non-String
        // value, so a="1", b="", c="3" gives "a=1&&c=3".
        for (String key : this.params.keySet()) {
            if (first) {
                first = false;
            } else {
                stringBuilder.append("&");
            }
            Object value = this.params.get(key);
            if (value instanceof String) {
                String text = (String) value;
                if (!TextUtils.isEmpty(text)) {
                    try {
                        stringBuilder.append(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(text, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return stringBuilder.toString();
    }
}
