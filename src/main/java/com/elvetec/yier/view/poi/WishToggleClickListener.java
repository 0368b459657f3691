/*
 * Collect-button click handler in the PoiFullScreenActivity popup. For a logged-in user it sends
 * either an add or a remove wish request, depending on the POI's current wish flag. The success
 * handlers update the button icon and the flag, so the next tap sends the opposite request. A user
 * who is not logged in is sent to the login screen instead.
 */
package com.elvetec.yier.view.poi;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.PoiIdRequest;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;

final class WishToggleClickListener implements View.OnClickListener {
    private final PoiFullScreenActivity activity;
    private final PopupWindow window;

    WishToggleClickListener(PoiFullScreenActivity poiFullScreenActivity, PopupWindow popupWindow) {
        this.activity = poiFullScreenActivity;
        this.window = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        PoiFullScreenActivity poiFullScreenActivity = this.activity;
        PopupWindow popupWindow = this.window;
        // The button is captured now and passed to the success actions, which change its icon once
        // the request returns.
        TextView textView = poiFullScreenActivity.collectButton;
        // When no POI is loaded, no request is made, but the popup is still dismissed below.
        if (poiFullScreenActivity.poi != null) {
            if (UserPrefs.isLoggedIn()) {
                // The wish flag picks the request; the success actions keep it current after each
                // request.
                if (!poiFullScreenActivity.poi.isInWishes) {
                    ApiClient.subscribeResult(ApiClient.getUserService().wishPoi(new PoiIdRequest(String.valueOf(poiFullScreenActivity.poi.id))), new AddWishSuccessAction(poiFullScreenActivity, textView), new AddWishFailAction(poiFullScreenActivity));
                } else {
                    ApiClient.subscribeResult(ApiClient.getUserService().delWishPoi(String.valueOf(poiFullScreenActivity.poi.id)), new RemoveWishSuccessAction(poiFullScreenActivity, textView), new RemoveWishFailAction(poiFullScreenActivity));
                }
            } else {
                Navigator.openLogin(poiFullScreenActivity);
            }
        }
        // Dismissal runs on every path: after sending a request, after opening login, and when
        // there is no POI.
        popupWindow.dismiss();
    }
}
