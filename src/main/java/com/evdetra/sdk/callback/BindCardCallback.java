package com.evdetra.sdk.callback;

/**
 * showBankName has the same signature as in BankNameCallback, so a class implementing both needs
 * only one such method.
 */
public interface BindCardCallback {

    void setCardBound(boolean bound);

    /**
     * 显示银行名称
     */
    void showBankName(String bankName);

    /**
     * 设置银行代码
     */
    void setBankCode(String bankCode);

    /**
     * 设置银行名称
     */
    void setBankName(String bankName);

    /**
     * 银行卡信息填写完成回调
     * @param cardNo 银行卡号
     * @param bankName 银行名称
     * @param bankCode 银行代码
     */
    void onCardInfoFilled(String cardNo, String bankName, String bankCode);

    /**
     * 绑卡提交回调
     */
    void onBindSubmit();
}
