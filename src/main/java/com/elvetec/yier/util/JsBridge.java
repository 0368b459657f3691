/*
 * Builds "javascript:" URLs that call a named page function and loads them into a WebView. callJs
 * quotes string arguments as JSON literals, while callJsWithArg inserts its arguments raw. The
 * pano helpers route through callJs, fromJson parses bridge parameters with Gson, and isTrustedUrl
 * checks a fixed URL prefix.
 */
package com.elvetec.yier.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.bridge.param.BaseParameter;

public final class JsBridge {

    public static void callJs(final WebView view, final String methodName, final Object... datas) {
        final StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        sb.append(methodName);
        sb.append("(");

        String separator = "";
        // A null varargs array produces an empty call such as "name();".
        final int len = datas != null ? datas.length : 0;
        for (int i = 0; i < len; ++i) {
            final Object o = datas[i];
            // A null argument, an empty string and the literal string "null" all become "".
            if (o == null) {
                sb.append(separator);
                separator = ",";
                sb.append("\"\"");
                continue;
            }
            if (o instanceof String) {
                if (TextUtils.isEmpty((String) o)) {
                    sb.append(separator);
                    separator = ",";
                    sb.append("\"\"");
                    continue;
                } else if (TextUtils.equals("null", (String) o)) {
                    sb.append(separator);
                    separator = ",";
                    sb.append("\"\"");
                    continue;
                }
            }
            sb.append(separator);
            separator = ",";
            //添加参数值是字符串的时候要添加引号
            if (o instanceof String)
                sb.append(new Gson().toJson(o));
            else
                sb.append(o);
        }
        sb.append(");");
        view.loadUrl(sb.toString());
    }

    /**
     * id and data are written raw with no quoting, so each must already be a valid script
     * expression. An empty id or a null data becomes null.
     */
    public static void callJsWithArg(final WebView view, final String id, final String methodName, final Object data) {
        final StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        sb.append(methodName);
        sb.append("(");

        if (!TextUtils.isEmpty(id))
            sb.append(id);
        else
            sb.append("null");
        if (data != null) {
            sb.append(",");
            sb.append(data);
        } else {
            sb.append(",null");
        }
        sb.append(");");
        view.loadUrl(sb.toString());
    }

    /**
     * Prefixes the parsed callback name to form id; callback "onDone" gives id "yier.onDone".
     */
    public static <T extends BaseParameter> T fromJson(Class<T> clazz, String json) {
        final T param = new Gson().fromJson(json, clazz);
        param.id = "yier." + param.callback;
        return param;
    }

    /**
     * True when url starts with the fixed portal prefix, or whenever ApiClient.isAlternate()
     * returns true, whatever the url.
     */
    public static boolean isTrustedUrl(final String url) {
        if (url.startsWith("https://www.portal.example/") || ApiClient.isAlternate()) {
            return true;
        }
        return false;
    }

    public static void initPanoPlayer(final WebView view, final String arg, final String id, final String sud, final String personId, final String backgroundId) {
        callJs(view, "yier.panoPlayer.init", arg, id, sud, personId, backgroundId);
    }

    /**
     * fromDetail is a boolean, so callJs writes it unquoted as true or false.
     */
    public static void loadPanoScene(final WebView view, final String id, final String sud, final String personId, final String backgroundId, boolean fromDetail) {
        callJs(view, "yier.panoPlayer.loadScene", id, sud, personId, backgroundId, fromDetail);
    }

    public static void freezePanoVertical(final WebView view) {
        callJs(view, "yier.panoPlayer.freezeVertical", true);
    }
}
