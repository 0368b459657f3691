/*
 * Defines the int codes the SDK reports for operation outcomes. The thousands digit picks the
 * flow: 1 card-binding pay, 2 recharge, 3 withdraw, 4 password change. The last digit gives the
 * result: 0 success, 1 failure, 3 cancel. 1004 marks an offline payment awaiting payment, and 5000
 * a failed SDK key check.
 */
package com.evdetra.sdk.service;

/**
 * <p>返回值类型定义</p>
 *
 */
public enum EvdeTraResultCode {
    /** 绑卡支付成功 */
    PAY_SUCCESS_CODE(1000),
    /** 绑卡支付失败 */
    PAY_FAIL_CODE(1001),
    /** 绑卡支付取消 */
    PAY_CANCEL_C0DE(1003),

    /** 线下支付待付款 */
    OFFLINE_PAY_WATING_C0DE(1004),






    /** 充值成功 */
    RECHARGE_SUCCESS_CODE(2000),
    /** 充值失败 */
    RECHARGE_FAIL_CODE(2001),
    /** 充值取消 */
    RECHARGE_CANCEL_CODE(2003),



    /** 提现成功 */
    WITHDRAW_SUCCESS_CODE(3000),
    /** 提现失败 */
    WITHDRAW_FAIL_CODE(3001),


    ChangePassWord_SUCCESS_CODE(4000),
    ChangePassWord_FAIL_CODE(4001),

    //验证SDK Key 验证是否通过Key
    KEY_VERIFY_FAIL(5000);






    private int code;

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    EvdeTraResultCode(int code) {
        this.code = code;
    }
}
