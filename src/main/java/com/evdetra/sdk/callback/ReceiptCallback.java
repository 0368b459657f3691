/*
 * Empty interface, so implementing it imposes no methods on the class.
 */
package com.evdetra.sdk.callback;

public interface ReceiptCallback {
}
