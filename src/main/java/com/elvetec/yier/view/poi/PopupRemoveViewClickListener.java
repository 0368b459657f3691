/*
 * Steps through the first-run guide on PoiFullScreenActivity, one page per tap. Every tap
 * increments the activity's count. While count is zero or below, the guide flipper advances a
 * page. Once count turns positive, the guide view is removed from its parent, the flipper
 * reference is cleared and the first-run preference is reset so the guide does not show again.
 */
package com.elvetec.yier.view.poi;

import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.util.UserPrefs;

final class PopupRemoveViewClickListener implements View.OnClickListener {
    private final PoiFullScreenActivity activity;
    private final ViewGroup group;
    private final View view;

    PopupRemoveViewClickListener(PoiFullScreenActivity poiFullScreenActivity, ViewGroup viewGroup, View view) {
        this.activity = poiFullScreenActivity;
        this.group = viewGroup;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        PoiFullScreenActivity poiFullScreenActivity = this.activity;
        ViewGroup viewGroup = this.group;
        View view2 = this.view;
        poiFullScreenActivity.count++;
        // Example: with count at -1, the first tap gives 0 and flips a page, and the second tap
        // gives 1 and removes the guide.
        if (poiFullScreenActivity.count <= 0) {
            poiFullScreenActivity.guideFlipper.showNext();
            return;
        }
        viewGroup.removeView(view2);
        poiFullScreenActivity.guideFlipper = null;
        UserPrefs.clearPoiFullFirst();
    }
}
