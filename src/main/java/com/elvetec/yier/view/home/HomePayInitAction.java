/*
 * Sets up the payment SDK once a PayKey arrives. It copies the member id, signature key, cipher
 * key and partner id into an SDK configuration built on the application context, adds the payment
 * base URL from ApiClient, and starts SDK initialisation with a listener bound to the home
 * activity.
 */
package com.elvetec.yier.view.home;

import android.util.Log;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.PayKey;
import com.evdetra.sdk.EvdeTraConfiguration;
import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.service.EvdeTraConfigBuilder;

import rx.functions.Action1;

final class HomePayInitAction implements Action1 {
    private final HomeActivity activity;

    HomePayInitAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        HomeActivity activity = this.activity;
        PayKey payKey = (PayKey) o;
        // A null PayKey skips initialisation entirely, so the SDK stays uninitialised.
        if (payKey != null) {
            String baseUrl = ApiClient.getPaymentUrl();
            Log.e("EvdeTraSDK", "initPayEnv: " + baseUrl);
            // The application context, not the activity, goes to the configuration.
            EvdeTraConfigBuilder builder = new EvdeTraConfiguration(activity.getApplicationContext());
            builder.setMemberId(payKey.memberId);
            builder.setSignatureKey(payKey.signatureKey);
            builder.setCipherKey(payKey.cipherKey);
            // The partnerId field is passed as the partner token.
            builder.setPartnerToken(payKey.partnerId);
            // The SDK talks to the payment gateway that ApiClient names.
            builder.setBaseUrl(baseUrl);
            EvdeTraManager.getInstance().init(builder, new HomeSdkInitListener(activity));
        }
    }
}
