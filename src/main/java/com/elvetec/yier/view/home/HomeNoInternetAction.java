/*
 * Shows a no-internet Snackbar on the home screen whose action opens the system settings. The
 * Snackbar is built once and stored on the activity, and later calls reuse it.
 */
package com.elvetec.yier.view.home;

import android.support.design.widget.Snackbar;

import com.elvetec.yier.R;

import rx.functions.Action1;

final class HomeNoInternetAction implements Action1 {
    private final HomeActivity activity;

    HomeNoInternetAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        HomeActivity activity = this.activity;
        // Lazy creation: the action text color is fixed from hasFeature at this point, so a later
        // change of hasFeature does not recolor the reused Snackbar.
        if (activity.snackbar == null) {
            activity.snackbar = Snackbar.make(activity.mIvAvatar, R.string.no_internet, Snackbar.LENGTH_LONG);
            activity.snackbar.setAction(R.string.setting, new HomeSettingsClickListener(activity));
            activity.snackbar.setActionTextColor(activity.getResources()
                    .getColor(activity.hasFeature ? R.color.night_secondary : R.color.theme_color_secondary));
        }
        // Calls that arrive while the Snackbar is on screen do nothing, so repeated events do not
        // restart it.
        if (!activity.snackbar.isShown()) {
            activity.snackbar.show();
        }
    }
}
