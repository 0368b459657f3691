/*
 * Turns a non-null string map into a JSONObject by building JSON text and parsing it back.
 */
package com.evdetra.sdk.utils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * map json相互转换
 */

public final class MapToJsonUtil {

    public static JSONObject toJsonObject(Map<String, String> map) {
        JSONObject json = null;
        Set keys = map.keySet();
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("{");
        for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
            // Every value becomes a JSON string; a null value becomes "null" through
            // String.valueOf.
            String key = (String) iterator.next();
            //键和值转义后拼接，避免特殊字符破坏JSON结构
            strBuf.append(JSONObject.quote(key) + ":" + JSONObject.quote(String.valueOf(map.get(key))));
            if (iterator.hasNext()) {
                strBuf.append(",");
            }
        }
        strBuf.append("}");

        // An empty map yields "{}". If parsing fails, the error is printed and null is returned.
        try {
            json = new JSONObject(strBuf.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
