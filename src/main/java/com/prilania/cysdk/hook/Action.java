/*
 * Declares a single no-argument callback that runs only for its side effects.
 */
package com.prilania.cysdk.hook;

public interface Action {
    void execute();
}
