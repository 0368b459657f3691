package com.evdetra.sdk.model;

import java.math.BigDecimal;

/**
 * An account of the member: type 1 is the available balance, 2 the frozen one.
 */
public class AccountInfo {
    private int id;
    private int type;
    private BigDecimal balance;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public BigDecimal getBalance() {
        return balance;
    }
}
