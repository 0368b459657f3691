/*
 * Steps through a first-run guide on the panorama screen, one page per tap. Every tap increments
 * the activity's count. While count is still zero or below, the flipper shows its next page. Once
 * count turns positive, the guide view is removed, the flipper reference is dropped and the
 * first-run preference is cleared.
 */
package com.elvetec.yier.view.poi;

import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.util.UserPrefs;

final class PanoFlipClickListener implements View.OnClickListener {
    private final PanoFullScreenActivity activity;
    private final ViewGroup group;
    private final View view;

    @Override
    public final void onClick(View v) {
        PanoFullScreenActivity activity = this.activity;
        ViewGroup view = this.group;
        View view2 = this.view;
        activity.count++;
        // Example: if count starts at -2, the first two taps give -1 and 0 and flip pages, and the
        // third tap gives 1 and removes the guide.
        if (activity.count <= 0) {
            activity.guideFlipper.showNext();
            return;
        }
        view.removeView(view2);
        activity.guideFlipper = null;
        UserPrefs.clearPoiFullFirst();
    }

    PanoFlipClickListener(PanoFullScreenActivity panoFullScreenActivity, ViewGroup viewGroup, View view) {
        this.activity = panoFullScreenActivity;
        this.group = viewGroup;
        this.view = view;
    }
}
