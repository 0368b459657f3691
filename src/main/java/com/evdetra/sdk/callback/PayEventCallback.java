/*
 * An interface without members; implementing it requires writing no methods at all.
 */
package com.evdetra.sdk.callback;

public interface PayEventCallback {
}
