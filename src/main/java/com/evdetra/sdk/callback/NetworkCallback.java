/*
 * Declares nothing to implement; a class gains only this type by implementing it.
 */
package com.evdetra.sdk.callback;

public interface NetworkCallback {
}
