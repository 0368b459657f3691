package com.davemorrissey.labs.subscaleview.a;

import android.support.annotation.NonNull;

/** Creates instances of the given class through its no-argument constructor. */
public final class a_2<T> implements b_2<T> {
    private Class<? extends T> clazz;

    public a_2(@NonNull Class<? extends T> cls) {
        this.clazz = cls;
    }

    @Override
    public final T fl() throws IllegalAccessException, InstantiationException {
        // Each call creates a new instance and needs an accessible no-argument constructor.
        return this.clazz.newInstance();
    }
}
