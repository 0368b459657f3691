package com.evdetra.sdk.model;

/**
 * Results of the third-party pay SDKs.
 */
public class PayResult {

    /**
     * Alipay's answer, "resultStatus={9000};memo={...};result={...}"; "6001" is a cancel.
     */
    public static class AlipayResult {
        private String resultStatus;

        public AlipayResult(String rawResult) {
            if (rawResult == null) {
                return;
            }
            for (String part : rawResult.split(";")) {
                int eq = part.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = part.substring(0, eq).trim();
                String value = part.substring(eq + 1).trim();
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                if ("resultStatus".equals(key)) {
                    resultStatus = value;
                }
            }
        }

        public String getResultStatus() {
            return resultStatus;
        }
    }
}
