/*
 * Empty interface; implementers are bound to no methods by declaring it.
 */
package com.evdetra.sdk.callback;

public interface TokenCallback {
}
