/*
 * Single void, no-argument onConfirm hook that implementers define to react to confirmation.
 */
package com.evdetra.sdk.callback;

public interface ConfirmCallback {
    void onConfirm();
}
