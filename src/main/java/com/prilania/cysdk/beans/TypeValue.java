/*
 * Holds a string value with an enabled flag and an integer level.
 */
package com.prilania.cysdk.beans;

public final class TypeValue {
    public boolean enabled;
    public int level;
    public String value;
}
