/*
 * Shows short toasts for plain messages and for network or parsing errors.
 */
package com.evdetra.sdk.utils;

import android.widget.Toast;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.evdetra.sdk.EvdeTraManager;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * 吐司提示
 * 
 * 
 */
public final class ToastUtil {

    /**
     * 显示toast 提示
     * 
     * @param msg
     */
    public static void showToast(String msg) {
        // Null messages are ignored. The current activity is the preferred context, and the
        // builder's context is used when there is none.
        if(null != msg) {
            if(EvdeTraManager.currentActivity != null) {
                Toast.makeText(EvdeTraManager.currentActivity, msg, Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(EvdeTraManager.getInstance().getBuilder().getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    public static void show(int msg) {
        // Needs a non-null current activity to resolve the string resource.
        showToast(EvdeTraManager.currentActivity.getString(msg));
    }


    /**
     * 判断请求错误类型 显示错误信息
     * @param e Throwable
     */
    public static void showErrorToast(Throwable e) {
        // An HttpException skips the specific checks and gets the generic busy message, as does
        // any exception type not listed here.
        if (!(e instanceof HttpException)) {
            if (e instanceof ConnectException) {
                showToast("网络连接失败");
                return;
            } else if (e instanceof JsonParseException || e instanceof JSONException
                    || e instanceof ParseException) {
                showToast("数据解析异常");
                return;
            } else if (e instanceof UnknownHostException) {
                showToast("网络连接失败，请检查网络");
                return;
            }
        }

        /**
         * 其它异常通用网络繁忙提示
         */
        showToast("网络繁忙,请稍后重试");
    }
}
