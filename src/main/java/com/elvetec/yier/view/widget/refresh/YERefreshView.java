package com.elvetec.yier.view.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's list refresh view: a PowerRefreshLayout that can start a refresh by itself.
 */
public class YERefreshView extends PowerRefreshLayout {
    public YERefreshView(Context context) {
        super(context);
    }

    public YERefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Refreshes as if pulled. It runs after the current message, so a listener set right after
     * this call is the one that is told.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(() -> {
                setRefreshing(true);
                if (listener != null) {
                    listener.onRefresh();
                }
            });
        }
    }

    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }
}
