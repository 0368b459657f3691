/*
 * No members: implementing it adds a type to a class and nothing else.
 */
package com.evdetra.sdk.callback;

public interface TimeoutCallback {
}
