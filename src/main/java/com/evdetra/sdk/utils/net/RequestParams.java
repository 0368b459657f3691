/*
 * Static helpers that build the string maps sent as request bodies. Every map carries a service
 * name that picks the server operation and a requestTime stamp. Some also add the member id from
 * the SDK builder. The same map is then passed to HttpManage.getApiService for signing and to the
 * IApiService method as the body.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.utils.security.SecurityUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 参数构建器
 *
 */
final class RequestParams {
    /**
     * 构建账户查询的参数信息
     */
    protected static Map<String, String> accountQueryParams() {
        Map<String, String> params = new HashMap<>();
        params.put("service", "queryAccount");
        // Epoch milliseconds as decimal text, taken fresh on each call, so maps built at different
        // moments produce different signatures.
        params.put("requestTime", "" + new Date().getTime());
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        return params;
    }

    /**
     * 组装支付订单参数
     */
    protected static Map<String, String> orderPayParams(
            String service,
            int orderId,
            String payAmount) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("requestTime", "" + new Date().getTime());
        // The int orderId is sent as decimal text, so 42 becomes "42", while payAmount goes
        // exactly as given.
        params.put("orderId", String.valueOf(orderId));
        params.put("payAmount", payAmount);
        return params;
    }

    /**
     * 组装合并支付查询参数
     */
    protected static Map<String, String> mergeQueryParams(
            String mergeId) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "queryMerge");
        params.put("requestTime", "" + new Date().getTime());
        params.put("mergeId", mergeId);
        return params;
    }

    /**
     * 构建获取实名的参数信息
     */
    protected static Map<String, String> idCertificationQueryParams() {
        Map<String, String> params = new HashMap<>();
        params.put("service", "queryIdCertification");
        params.put("requestTime", "" + new Date().getTime());
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        return params;
    }


    /**
     * 构建短信方式重置支付密码的参数信息，新密码加密后传输
     */
    protected static Map<String, String> resetPayPasswordParams(String verifyCode, String uuId, String newPayPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "resetPayPwd4SMS");
        params.put("requestTime", "" + new Date().getTime());
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("verifyCode", verifyCode);
        params.put("uuid", uuId);
        // Only the new password goes through SecurityUtil.encrypt. verifyCode and uuid stay as
        // given, though the whole map is still covered by the sign header.
        params.put("newPayPassword",SecurityUtil.getInstance().encrypt(newPayPassword));
        return params;
    }

}
