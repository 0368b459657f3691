/*
 * Reports errors to a view: it logs the throwable, posts it to the crash reporter, switches the
 * view to its empty state and stops loading, then picks a message by exception type. HTTP and API
 * errors look up their status code in a small table, and an API 401 also clears the local login
 * and calls the server logout.
 */
package com.elvetec.yier.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.base.BaseView;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class ErrorHandler {
    /**
     * Maps only codes 504 and 401 to messages; any other code looks up null.
     */
    private static final SparseArray<String> messages = new SparseArray<>();

    /**
     * Called by NoOpAction so the logout success callback does nothing.
     */
    static void noop() {
    }

    static {
        messages.put(504, "请确认您的网络连接");
        messages.put(401, "登陆状态失效，请重新登陆！");
    }

    public static void handle(BaseView baseView, Throwable th) {
        showError(baseView, th);
    }

    /**
     * Contexts that are not a BaseView are ignored: nothing is logged or shown.
     */
    public static void handle(Throwable th, Context context) {
        if (context instanceof BaseView) {
            showError((BaseView) context, th);
        }
    }

    public static void showError(BaseView baseView, Throwable th) {
        Log.e("ErrorUtil", "handleError: ", th);
        CrashReport.postCatchedException(th);
        baseView.showEmptyView();
        baseView.hideLoading();
        String str;
        // An HTTP status with no table entry shows no message.
        if (th instanceof retrofit2.adapter.rxjava.HttpException) {
            str = (String) messages.get(((retrofit2.adapter.rxjava.HttpException) th).code());
            if (!TextUtils.isEmpty(str)) {
                baseView.showMessage(str);
            }
        } else if (th instanceof com.elvetec.yier.base.ApiException) {
            int i = ((com.elvetec.yier.base.ApiException) th).code;
            str = (String) messages.get(i);
            if (i == 401) {
                // Session expired: clear the local login and log out on the server
                UserPrefs.logout();
                baseView.showMessage(str);
                ApiClient.subscribeResult(ApiClient.getUserService().logout(), NoOpAction.NOOP, Throwable::printStackTrace);
            } else if (!TextUtils.isEmpty(str)) {
                baseView.showMessage(str);
            } else if (((com.elvetec.yier.base.ApiException) th).code != 701) {
                baseView.showMessage(((com.elvetec.yier.base.ApiException) th).message);
            }
        } else if (th instanceof SocketTimeoutException) {
            baseView.showMessage("网络连接超时!");
        } else {
            // Any connection or unknown-host error among the wrapped exceptions shows one message
            // and returns; other throwable types show nothing.
            if (th instanceof rx.exceptions.CompositeException) {
                for (Throwable th2 : ((rx.exceptions.CompositeException) th).getExceptions()) {
                    if ((th2 instanceof ConnectException) || (th2 instanceof UnknownHostException)) {
                        baseView.showMessage("网络连接出问题啦!");
                        return;
                    }
                }
            }
            if ((th instanceof ConnectException) || (th instanceof UnknownHostException)) {
                baseView.showMessage("网络连接出问题啦!");
            }
        }
    }
}
