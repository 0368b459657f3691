/*
 * Asks implementers for one thing only: clearing the password input they hold.
 */
package com.evdetra.sdk.callback;

public interface PasswordResetCallback {
    /**
     * 清除密码输入
     */
    void cleanPassWord();
}
