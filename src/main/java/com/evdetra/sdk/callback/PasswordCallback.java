/*
 * Pairs clearing the password input with a notice that verification has succeeded.
 */
package com.evdetra.sdk.callback;

public interface PasswordCallback {

    /**
     * 清除密码输入
     */
    void cleanPassWord();

    /**
     * 密码验证成功回调
     */
    void onPasswordVerified();
}
