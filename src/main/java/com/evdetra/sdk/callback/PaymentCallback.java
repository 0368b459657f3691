package com.evdetra.sdk.callback;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;

/**
 * Receives payment progress. getRetryCount has the same signature as in RetryCallback, so one
 * method serves a class implementing both.
 */
public interface PaymentCallback {

    /**
     * 支付模型结果
     *
     * @param model 基础模型
     */
    void onModelResult(BaseModel model);

    /**
     * 快捷支付结果
     *
     * @param result 快捷支付结果
     */
    void onQuickPayResult(ResultQuickPay result);

    /**
     * 支付错误消息
     *
     * @param message 错误消息
     */
    void onErrorMessage(String message);

    /**
     * 支付状态变化
     *
     * @param status 状态码
     */
    void onStatusChanged(int status);

    /**
     * 绑卡成功事件
     */
    void onBindSuccess();

    /**
     * 获取当前重试次数
     *
     * @return 重试次数
     */
    int getRetryCount();

    /**
     * 支付完成事件
     */
    void onFinish();
}
