package com.evdetra.sdk.utils.event;

/**
 * EventBus message: a DataManager code and the model posted with it.
 */
public class ClassEvent<T> {
    private final int type;
    private final T data;

    public ClassEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
