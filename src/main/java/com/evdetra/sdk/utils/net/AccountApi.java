/*
 * Gives a lazily created singleton that fetches the current member's account information. When the
 * SDK state is StartSuccess, it builds query parameters with RequestParams and gets a signed
 * IApiService from HttpManage for those same parameters. It then queues the call through
 * HttpManage.getObject and passes each lifecycle callback on to the caller's callback, if there is
 * one. Otherwise no request is made, and a ResultAccount carrying the NotStart state is delivered
 * through onNext.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.model.ResultAccount;

import java.util.Map;

/**
 * 提供账户相关的API接口
 *
 */
public final class AccountApi {

    private static AccountApi instance;

    public static AccountApi getInstance() {
        // Locks on HttpManage.class, the same lock HttpManage.getInstance uses, so creating either
        // singleton goes through one lock.
        synchronized (HttpManage.class) {
            if (instance == null) {
                instance = new AccountApi();
            }
            return instance;
        }
    }

    /**
     * 获取账户信息
     */
    public final void getAccountInfo(final ResultCallImpl<ResultAccount> callback) {
        if (DataManager.getInstance().getSdkState() == SdkState.StartSuccess) {
            // The same map goes to getApiService, where its JSON is signed into the sign header,
            // and to getAccountInfo as the body, so the signature and the body both come from one
            // map.
            Map<String, String> paramsMap = RequestParams.accountQueryParams();
            // false hides the loading dialog and true lets server error messages show as a toast.
            // HttpManage calls onStart before queueing, then onNext or onError, then onCompleted.
            HttpManage.getInstance().getObject(
                    HttpManage.getInstance().getApiService(paramsMap).getAccountInfo(paramsMap),
                    false,
                    true,
                    new ResultCallImpl<ResultAccount>() {
                        @Override
                        public void onNext(ResultAccount baseResult) {
                            if (callback != null) {
                                callback.onNext(baseResult);
                            }
                        }

                        @Override
                        public void onError(BaseModel baseResult) {
                            super.onError(baseResult);
                            if (callback != null) {
                                callback.onError(baseResult);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (callback != null) {
                                callback.onCompleted();
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            if (callback != null) {
                                callback.onStart();
                            }
                        }
                    });
        } else {
            // Not started: only onNext fires, with no onStart or onCompleted. Its response code is
            // SdkState.NotStart as text, so callers must check the code even inside onNext.
            if (callback != null) {
                ResultAccount result = new ResultAccount();
                result.setResponseCode(SdkState.NotStart + "");
                callback.onNext(result);
            }
        }
    }

}
