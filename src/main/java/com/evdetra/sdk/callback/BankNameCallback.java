package com.evdetra.sdk.callback;

/**
 * Has one abstract method, so a lambda fits; BindCardCallback shares this signature.
 */
public interface BankNameCallback {
    /**
     * 显示银行名称
     * @param bankName 银行名称
     */
    void showBankName(String bankName);
}
