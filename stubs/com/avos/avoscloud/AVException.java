// Stand-in for LeanCloud's error type.
package com.avos.avoscloud;

public class AVException extends Exception {
    static final int CONNECTION_FAILED = 100;

    public AVException(int code, String message) {
        super(message);
    }
}
