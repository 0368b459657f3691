package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.base.BaseModel;

/**
 * Request callback; override the stages you need.
 */
public class ResultCallImpl<T> {
    public void onStart() {
    }

    public void onNext(T t) {
    }

    public void onError(BaseModel baseModel) {
    }

    public void onCompleted() {
    }
}
