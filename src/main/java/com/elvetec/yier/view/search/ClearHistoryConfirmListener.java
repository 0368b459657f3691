/*
 * Handles the confirm button of a clear-history dialog for SearchActivity. When
 * CartStore.clearHistory() reports success, it reloads the activity's history and records an
 * analytics event.
 */
package com.elvetec.yier.view.search;

import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class ClearHistoryConfirmListener implements BulbAlertDialog.ConfirmListener {

    private final SearchActivity activity;

    @Override
    public final void onConfirm() {
        SearchActivity activity = this.activity;
        // The reload and the event happen only when clearing returns true; on false the shown
        // history is left as it was.
        if (CartStore.clearHistory()) {
            activity.loadHistory();
            AnalyticsTracker.trackEvent("搜索", "删除记录");
        }
    }

    ClearHistoryConfirmListener(SearchActivity activity) {
        this.activity = activity;
    }
}
