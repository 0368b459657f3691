package com.evdetra.sdk.callback;

import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.ResultOrder;

import java.util.List;

public interface PayToolCallback {
    /**
     * 支付工具列表加载完成后的回调
     * @param payTools 支付工具列表
     */
    void onPayToolsLoaded(List<BasePayToolBean> payTools);

    /**
     * 订单创建后的回调
     * @param order 订单信息
     */
    void onOrderCreated(ResultOrder order);

    /**
     * Carries no reason or order, unlike onOrderCreated, which passes the result.
     */
    void onOrderFailed();
}
