package com.evdetra.sdk.service;

/**
 * The host app's result callback; codes are those of EvdeTraResultCode.
 */
public interface IEvdeTraResult {
    void callResult(int code, String msg, String data);
}
