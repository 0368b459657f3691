/*
 * No methods are declared here, so implementers owe nothing beyond the type.
 */
package com.evdetra.sdk.callback;

public interface LoginCallback {
}
