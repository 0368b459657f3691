/*
 * Holds one object together with a counter that starts at zero.
 */
package com.prilania.cysdk.beans;

public final class ResultHolder {
    public Object object;
    public int refCount = 0;
}
