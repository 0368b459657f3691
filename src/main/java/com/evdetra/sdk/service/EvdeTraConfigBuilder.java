package com.evdetra.sdk.service;

import android.content.Context;

/**
 * What the host app hands to EvdeTraManager.init.
 */
public interface EvdeTraConfigBuilder {
    EvdeTraConfigBuilder setSignatureKey(String key);

    EvdeTraConfigBuilder setCipherKey(String key);

    EvdeTraConfigBuilder setPartnerToken(String partnerToken);

    EvdeTraConfigBuilder setMemberId(String memberId);

    EvdeTraConfigBuilder setStyleColor(int colorId);

    EvdeTraConfigBuilder setStyleColor(int r, int g, int b);

    EvdeTraConfigBuilder setBaseUrl(String baseUrl);

    void setEvdeTraResult(IEvdeTraResult evdeTraResult);

    void setContext(Context context);

    Context getContext();

    int getStyleColor();

    String getSignatureKey();

    String getCipherKey();

    String getPartnerToken();

    String getMemberId();

    String getBaseUrl();

    IEvdeTraResult getEvdeTraResult();
}
