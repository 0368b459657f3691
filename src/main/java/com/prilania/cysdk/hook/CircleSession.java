package com.prilania.cysdk.hook;

import java.lang.reflect.Method;

/**
 * The web circle session of one room. Callers start and dispose it through startMethod and
 * disposeMethod on target. No connection is made here: the room and the server address go unused.
 */
public final class CircleSession {
    public static Method startMethod;
    public static Method disposeMethod;

    static {
        try {
            startMethod = CircleSession.class.getMethod("start");
            disposeMethod = CircleSession.class.getMethod("dispose");
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public final Object target = this;
    private final LocationListener listener;
    private boolean editing;

    public CircleSession(String room, String serverHost, int serverPort, LocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        setEditing(true);
    }

    public void dispose() {
        setEditing(false);
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        if (listener != null) {
            listener.onSessionChanged(editing);
        }
    }

    public boolean isInEditMode() {
        return editing;
    }
}
