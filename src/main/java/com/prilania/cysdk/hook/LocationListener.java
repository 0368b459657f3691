package com.prilania.cysdk.hook;

/**
 * Told when a web circle session starts editing and when it ends.
 */
public interface LocationListener {
    void onSessionChanged(boolean editing);
}
