/*
 * Bodyless marker interface: implementers carry the type but define no methods for it.
 */
package com.evdetra.sdk.callback;

public interface PayProcessCallback {
}
