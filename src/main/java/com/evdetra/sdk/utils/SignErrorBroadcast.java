package com.evdetra.sdk.utils;

import android.content.Intent;

import com.evdetra.sdk.EvdeTraManager;

/**
 * 签名验证错误 发送广播
 */
public final class SignErrorBroadcast {

    /**
     * 发送验证签名错误广播
     * @param body 返回值
     */
    public static void sendSignError(String body) {
        // Receivers register for action "evdetra_sign_error_action" and read the response body from
        // extra "SignError".
        Intent intent = new Intent();
        intent.putExtra("SignError",body);
        //指定action
        intent.setAction("evdetra_sign_error_action");
        intent.setPackage(EvdeTraManager.getInstance().getBuilder().getContext().getPackageName());
        //发送
        EvdeTraManager.getInstance().getBuilder().getContext().sendBroadcast(intent);
    }
}
