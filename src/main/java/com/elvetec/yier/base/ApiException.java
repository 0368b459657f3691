package com.elvetec.yier.base;

/**
 * An error answer of the backend (its code and msg), or a local failure with a code of its own.
 * Unchecked, so it can be thrown inside Rx functions.
 */
public class ApiException extends RuntimeException {

    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
