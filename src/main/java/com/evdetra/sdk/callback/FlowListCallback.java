/*
 * Delivers a List of the nested ResultFlows.Flow entries to the implementer at once.
 */
package com.evdetra.sdk.callback;

import com.evdetra.sdk.model.ResultFlows;

import java.util.List;

public interface FlowListCallback {
    /**
     * 流水列表加载后的回调
     * @param flows 流水列表
     */
    void onFlowsLoaded(List<ResultFlows.Flow> flows);
}
