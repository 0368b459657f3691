/*
 * Reports a sent verification code with the phone number and a message string.
 */
package com.evdetra.sdk.callback;

public interface SmsCodeCallback {
    /**
     * 发送验证码后的回调
     */
    void onCodeSent(String phone, String message);
}
