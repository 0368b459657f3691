/*
 * Orders ContentBean items through the activity's compareToCurrent.
 */
package com.elvetec.yier.view.home;

import com.elvetec.yier.api.poi.mode.ContentBean;

import java.util.Comparator;

final class PoiDetailContentComparator implements Comparator {
    private final PoiDetailSingleActivity activity;

    PoiDetailContentComparator(PoiDetailSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object o, Object o2) {
        // The second argument is never read; the result depends only on how the first element
        // compares with the activity's current content.
        return activity.compareToCurrent((ContentBean) o);
    }
}
