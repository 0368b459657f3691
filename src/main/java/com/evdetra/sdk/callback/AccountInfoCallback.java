/*
 * Hands the loaded ResultAccount to the implementer through one onAccountLoaded notification.
 */
package com.evdetra.sdk.callback;

import com.evdetra.sdk.model.ResultAccount;

public interface AccountInfoCallback {
    /**
     * 获取账户信息后的回调
     * @param account 账户信息
     */
    void onAccountLoaded(ResultAccount account);
}
