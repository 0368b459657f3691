/*
 * Declares no methods, so it gives implementers a type but no contract.
 */
package com.evdetra.sdk.callback;

public interface ValidationCallback {
}
