package com.evdetra.sdk.service;

/**
 * Called when the whole password has been typed.
 */
public interface IPassWordEnd {
    void inputEnd(String password);
}
