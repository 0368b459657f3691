/*
 * Opens the system settings when the no-internet Snackbar's action is tapped.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class HomeSettingsClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    HomeSettingsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openSystemSettings(activity);
    }
}
