/*
 * Decides, for each emitted Advertisement, whether to show it. A nonzero id not yet shown today
 * opens an AdvertiseDialog, records the id and tracks a screen event; otherwise Beta.init runs
 * with the fragment's context.
 */
package com.elvetec.yier.view.home;

import android.os.Bundle;

import com.elvetec.yier.api.home.mode.Advertisement;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.view.dialog.AdvertiseDialog;
import com.tencent.bugly.beta.Beta;

import rx.functions.Action1;

final class AdvertiseAction implements Action1 {
    private final HomeTopicFragment fragment;

    AdvertiseAction(HomeTopicFragment homeTopicFragment) {
        fragment = homeTopicFragment;
    }

    public void call(Object _o) {
        Advertisement o = (Advertisement) _o;
        final int id = o.id;
        // An id of 0 never shows a dialog, and marking the id after showing keeps the same
        // advertisement from reappearing on the same day.
        boolean b = id != 0 && !UserPrefs.hasShownToday(id);
        if (b) {
            AdvertiseDialog ad =  new AdvertiseDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable(HomeConstants.advertisementKey, o);
            ad.setArguments(bundle);
            // The fragment must be attached here, since getActivity() is dereferenced.
            ad.show(fragment.getActivity().getSupportFragmentManager(), HomeConstants.advertisementKey);
            UserPrefs.markShownToday(id);
            AnalyticsTracker.trackScreen(16711681);
        } else {
            Beta.init(fragment.getContext(), false);
        }
    }
}
