package com.evdetra.sdk.model.orderpay;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;

public class RealResultPayOrder extends BaseModel {
    private BigDecimal succAmount;

    public BigDecimal getSuccAmount() {
        return succAmount;
    }
}
