/*
 * Declares no methods; any class can implement it without writing code.
 */
package com.evdetra.sdk.callback;

public interface ResultHandler {
}
