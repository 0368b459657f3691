/*
 * Holds the settings a host app hands to the SDK: context, screen colour, result callback,
 * signature and cipher keys, partner token, member id and base URL. Each setter stores its value
 * without checking it, and each getter returns the value as stored. EvdeTraCore.validateConfig is
 * what later rejects a null context, member id, partner token, signature key or cipher key.
 */
package com.evdetra.sdk;

import android.content.Context;
import android.graphics.Color;

import com.evdetra.sdk.service.EvdeTraConfigBuilder;
import com.evdetra.sdk.service.IEvdeTraResult;

/**
 * <p>[与开发者对接使用类]<p>
 */
public class EvdeTraConfiguration implements EvdeTraConfigBuilder {

    private Context mContext;
    /**
     * A colour value, as the screens draw with it: red_do1632 by default, else what setStyleColor
     * set last.
     */
    private int styleColor;
    private IEvdeTraResult mEvdeTraResult;
    private String _signatureKey;
    private String _cipherKey;
    private String _partnerToken;
    private String _memberId;
    private String _baseurl;

    /**
     * The default colour is looked up through the given context; with a null context styleColor
     * keeps the int default of 0.
     */
    public EvdeTraConfiguration(Context mContext) {
        this.mContext = mContext;
        if (mContext != null)
            styleColor = mContext.getResources().getColor(R.color.red_do1632);
    }

    /**
     * Setters return this so calls can be chained; setEvdeTraResult and setContext return nothing
     * and end a chain.
     */
    @Override
    public EvdeTraConfigBuilder setSignatureKey(String key) {
        this._signatureKey = key;
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setCipherKey(String key) {
        this._cipherKey = key;
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setPartnerToken(String partnerToken) {
        this._partnerToken = partnerToken;
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setMemberId(String memberId) {
        this._memberId = memberId;
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setStyleColor(int colorId) {
        // colorId is a resource id resolved through the current context, so with no context the
        // call is ignored and the earlier colour is kept.
        if (mContext != null)
            styleColor = mContext.getResources().getColor(colorId);
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setStyleColor(int r, int g, int b) {
        // Packs the three components into an opaque colour, for example (255, 0, 0) gives
        // 0xFFFF0000; unlike the resource overload, this needs no context.
        styleColor = Color.rgb(r, g, b);
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setBaseUrl(String baseUrl) {
        this._baseurl = baseUrl;
        return this;
    }

    @Override
    public void setEvdeTraResult(IEvdeTraResult evdeTraResult) {
        this.mEvdeTraResult = evdeTraResult;
    }

    @Override
    public void setContext(Context context) {
        // Replacing the context does not re-resolve styleColor, which keeps the value computed
        // through the old one.
        this.mContext = context;
    }


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getStyleColor() {
        return styleColor;
    }

    @Override
    public String getSignatureKey() {
        return this._signatureKey;
    }

    @Override
    public String getCipherKey() {
        return this._cipherKey;
    }

    @Override
    public String getPartnerToken() {
        return this._partnerToken;
    }

    @Override
    public String getMemberId() {
        return this._memberId;
    }

    @Override
    public String getBaseUrl() {
        return this._baseurl;
    }

    @Override
    public IEvdeTraResult getEvdeTraResult() {
        // Null until setEvdeTraResult runs; EvdeTraCore.notifyResult skips delivery in that case.
        return mEvdeTraResult;
    }


}
