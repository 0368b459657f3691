/*
 * Declares a generic factory whose fl produces a T and may fail reflectively.
 */
package com.davemorrissey.labs.subscaleview.a;

public interface b_2<T> {
    T fl() throws IllegalAccessException, InstantiationException;
}
