/*
 * Has no members, so implementing it only adds this type to a class.
 */
package com.evdetra.sdk.callback;

public interface ClosableCallback {
}
