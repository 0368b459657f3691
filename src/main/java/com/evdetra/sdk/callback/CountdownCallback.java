package com.evdetra.sdk.callback;

/**
 * Has two abstract methods, so it cannot be written as a lambda.
 */
public interface CountdownCallback {

    /**
     * 倒计时更新回调
     * @param seconds 剩余秒数
     */
    void onCountdownTick(int seconds);

    /**
     * 验证结果回调
     * @param code 验证码
     * @param message 验证结果消息
     */
    void onVerifyResult(String code, String message);
}
