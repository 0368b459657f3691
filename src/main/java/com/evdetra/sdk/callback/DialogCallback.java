/*
 * Contains no methods; an implementing class needs to provide nothing for it.
 */
package com.evdetra.sdk.callback;

public interface DialogCallback {
}
