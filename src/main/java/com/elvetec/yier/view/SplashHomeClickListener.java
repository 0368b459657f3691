/*
 * Opens HomeActivity from the splash start button through openActivityAndFinish, passing the
 * splash activity itself.
 */
package com.elvetec.yier.view;

import android.view.View;

import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.home.HomeActivity;

final class SplashHomeClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Navigator.openActivityAndFinish(activity, HomeActivity.class);
    }

    SplashHomeClickListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }
}
