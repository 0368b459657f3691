/*
 * Error action for Rx subscriptions that casts the received value to Throwable and prints its
 * stack trace.
 */
package com.elvetec.yier.view;

import rx.functions.Action1;

/**
 * 打印异常
 */
final class ErrorLogger<T> implements Action1<T> {

    @Override public final void call(final T throwable) {

        ((Throwable) throwable).printStackTrace();
    }


    static final ErrorLogger ERROR_PRINTER = new ErrorLogger();


}
