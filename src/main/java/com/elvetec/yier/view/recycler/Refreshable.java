/*
 * Single-method callback that callers invoke to ask for a refresh.
 */
package com.elvetec.yier.view.recycler;

public interface Refreshable {
    void refresh();
}
