package com.elvetec.yier.view.widget.refresh;

/**
 * The load-more footer of a PowerRefreshLayout; it shows the state that the layout reports.
 */
public interface RefreshFooter {
    /**
     * @param state one of ItemTypes.TYPE_10, TYPE_11, TYPE_12
     */
    void onStateChanged(int state);
}
