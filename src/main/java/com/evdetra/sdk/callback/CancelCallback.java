/*
 * An empty interface: implementers take on the type but no methods.
 */
package com.evdetra.sdk.callback;

public interface CancelCallback {
}
