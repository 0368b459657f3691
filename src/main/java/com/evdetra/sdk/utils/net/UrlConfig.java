/*
 * Holds help-page addresses and gets the Retrofit base URL from the builder's URL by cutting off
 * its acquirer/interact suffix. The result is cached until the configured URL changes.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.EvdeTraManager;

/**
 * 负责管理联网的地址
 *
 */
public final class UrlConfig {

    private static String lastBaseUrl = "";
    private static String baseUrlRoot = "";

    public static String rulesUrl="https://www.paysdk.example/help/sdk/rules.html";
    public static String bankLimitUrl="https://www.paysdk.example/help/sdk/bank-limit.html";
    public static String cashLimitUrl="https://www.paysdk.example/help/sdk/cash-limit.html";

    protected static String getBaseUrl() {
        String baseUrlNew = EvdeTraManager.getInstance().getBuilder().getBaseUrl();
        // A URL not ending in acquirer/interact is ignored, and the previous root, empty at first,
        // is returned. For example, a/b/acquirer/interact gives a/b/.
        if (!lastBaseUrl.equals(baseUrlNew)&&baseUrlNew.endsWith("acquirer/interact")) {
            lastBaseUrl = baseUrlNew;
            baseUrlRoot=baseUrlNew.replace("acquirer/interact","");
        }
        return baseUrlRoot;
    }

}
