/*
 * Wraps ApiRequester as a lazily created singleton for EvdeTraManager. The three network overrides
 * hand their arguments straight to the base class, while static helpers check a configuration,
 * open the SDK activity for the current screen request and deliver results to the host callback.
 */
package com.evdetra.sdk.core;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.service.EvdeTraConfigBuilder;
import com.evdetra.sdk.service.IEvdeTraResult;
import com.evdetra.sdk.utils.ActivityUtil;
import com.evdetra.sdk.utils.LogUtil;
import com.evdetra.sdk.utils.net.ApiRequester;
import com.evdetra.sdk.utils.net.ResultCallImpl;

public class EvdeTraCore extends ApiRequester {

    private static EvdeTraCore instance;

    public static EvdeTraCore getInstance() {
        synchronized (EvdeTraCore.class) {
            if (instance == null) {
                instance = new EvdeTraCore();
            }
        }
        return instance;
    }

    private EvdeTraCore() {
    }

    /**
     * The overrides add nothing; request building and callback timing live in ApiRequester.
     */
    @Override
    public void initSdk(ResultCallImpl<ResultQueryId> resultCallImpl) {
        super.initSdk(resultCallImpl);
    }

    @Override
    public void CreateOrder(final String body, final String sign, ResultCallImpl<ResultOrder> resultCallImpl) {
        super.CreateOrder(body, sign, resultCallImpl);
    }

    @Override
    public void queryMerge(String OrderId, ResultCallImpl<String> resultCallImpl) {
        super.queryMerge(OrderId, resultCallImpl);
    }

    /**
     * Static, yet called through getInstance; it does nothing unless DataManager reports
     * StartSuccess.
     */
    public static void openConfigActivity() {
        // Reads configBuilder's context, so configBuilder must be assigned first; every caller in
        // EvdeTraManager does so.
        if (DataManager.getInstance().getSdkState() == SdkState.StartSuccess) {
            ActivityUtil.switchTo(EvdeTraManager.getInstance().getConfigBuilder().getContext());
        }

    }

    /**
     * Checks stop at the first null field, so only one problem is logged per call: a configuration
     * missing both member id and cipher key logs only MemberId. Empty strings pass, and neither
     * the base URL nor the result callback is checked.
     */
    public static boolean validateConfig(EvdeTraConfigBuilder builder) {
        boolean flag = true;
        if (builder.getContext() == null) {
            LogUtil.logError("EvdeTraSDK", "Context == NULL");
            flag = false;
        } else if (builder.getMemberId() == null) {
            LogUtil.logError("EvdeTraSDK", "MemberId == NULL");
            flag = false;
        } else if (builder.getPartnerToken() == null) {
            LogUtil.logError("EvdeTraSDK", "PartnerToken == NULL");
            flag = false;
        } else if (builder.getSignatureKey() == null) {
            LogUtil.logError("EvdeTraSDK", "SignatureKey == NULL");
            flag = false;
        } else if (builder.getCipherKey() == null) {
            LogUtil.logError("EvdeTraSDK", "CipherKey == NULL");
            flag = false;
        }

        return flag;
    }

    public static void notifyResult(int code, String message, String data) {
        // Precondition: EvdeTraManager.init has already stored a configuration, because
        // getBuilder's result is dereferenced directly; a missing result callback just means the
        // result is dropped.
        IEvdeTraResult evdeTraResult = EvdeTraManager.getInstance().getBuilder().getEvdeTraResult();
        if (evdeTraResult != null)
            evdeTraResult.callResult(code, message, data);

    }
}
