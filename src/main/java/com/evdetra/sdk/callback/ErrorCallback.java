/*
 * Empty marker type: it declares no methods for implementers to write.
 */
package com.evdetra.sdk.callback;

public interface ErrorCallback {
}
