package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;

public class ResultWithdrawSucessTime extends BaseModel {
    private Long expectedTime;
    private BigDecimal availableLimit;
    private BigDecimal chargeLimit;

    public Long getExpectedTime() {
        return expectedTime;
    }

    public BigDecimal getAvailableLimit() {
        return availableLimit;
    }

    public BigDecimal getChargeLimit() {
        return chargeLimit;
    }
}
