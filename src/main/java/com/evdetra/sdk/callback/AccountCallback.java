/*
 * Declares no methods, so implementing it adds no behavior or obligations.
 */
package com.evdetra.sdk.callback;

public interface AccountCallback {
}
