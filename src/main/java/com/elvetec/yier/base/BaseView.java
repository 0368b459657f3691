/*
 * View contract: show messages, hide loading, show an empty state, and give the layout resource.
 */
package com.elvetec.yier.base;

import android.support.annotation.LayoutRes;

public interface BaseView {

    void showMessage(String message);

    void hideLoading();

    void showEmptyView();

    @LayoutRes
    int getLayoutId();

}
