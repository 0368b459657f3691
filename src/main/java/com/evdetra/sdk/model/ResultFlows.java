package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * A page of account flows (queryFlow).
 */
public class ResultFlows extends BaseModel {
    private List<Flow> flows;

    public List<Flow> getFlows() {
        return flows;
    }

    public static class Flow {
        private BigDecimal amount;
        private BigDecimal balance;
        private String describe;
        /** epoch milliseconds */
        private Long time;

        public BigDecimal getAmount() {
            return amount;
        }

        public BigDecimal getBalance() {
            return balance;
        }

        public String getDescribe() {
            return describe;
        }

        public Long getTime() {
            return time;
        }
    }
}
