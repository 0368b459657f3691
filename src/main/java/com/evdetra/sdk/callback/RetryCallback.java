package com.evdetra.sdk.callback;

/**
 * Its cleanPassWord and getRetryCount signatures match PasswordCallback and PaymentCallback.
 */
public interface RetryCallback {

    /**
     * 清除密码输入
     */
    void cleanPassWord();

    /**
     * 获取当前重试次数
     *
     * @return 重试次数
     */
    int getRetryCount();

    /**
     * 执行重试
     */
    void onRetry();
}
