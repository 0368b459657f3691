/*
 * Has an empty body, so implementers gain the type and write no methods.
 */
package com.evdetra.sdk.callback;

public interface SuccessCallback {
}
