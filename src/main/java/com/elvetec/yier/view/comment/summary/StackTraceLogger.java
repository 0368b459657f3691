/*
 * Error callback that prints a Throwable's stack trace; because it casts its argument, it suits
 * only error callbacks.
 */
package com.elvetec.yier.view.comment.summary;

import rx.functions.Action1;

final class StackTraceLogger<T> implements Action1<T> {
    public static final StackTraceLogger INSTANCE = new StackTraceLogger();

    StackTraceLogger() {
    }

    @Override
    public final void call(T obj) {
        ((Throwable) obj).printStackTrace();
    }
}
