/*
 * Wraps an InputConnection, with setTarget disabled, and drops setSelection calls that have a
 * negative start or end. It reports success so the caller sees no failure.
 */
package com.elvetec.yier.util;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 忽略起止位置为负数的 setSelection 调用.
 */
public final class SafeInputConnection extends InputConnectionWrapper {

    public SafeInputConnection(InputConnection conn) {
        super(conn, false);
    }

    @Override
    public boolean setSelection(int start, int end) {
        if (start < 0 || end < 0) {
            return true;
        }
        return super.setSelection(start, end);
    }
}
