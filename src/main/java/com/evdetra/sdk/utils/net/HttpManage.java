/*
 * Builds and holds the Retrofit client used by the SDK's request helpers, and runs their calls.
 * Each getApiService variant turns the request parameters into JSON and rebuilds the shared
 * retrofit field. The new client's OkHttp interceptor adds partner, MD5 sign and device headers,
 * and the variant then returns a service proxy from it. Callers hand the resulting Call to
 * getObject, initSdk or getObjectForJson, which queue it with callbacks run on the main thread.
 * getObject and initSdk also show and dismiss a loading dialog when asked, sort the response code
 * into onNext or onError, and finish with onCompleted.
 */
package com.evdetra.sdk.utils.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.dialog.LoadingDialogManager;
import com.evdetra.sdk.utils.LogUtil;
import com.evdetra.sdk.utils.SignErrorBroadcast;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.net.converter.DefaultConverterFactory;
import com.evdetra.sdk.utils.net.converter.JsonConverterFactory;
import com.evdetra.sdk.utils.security.SecurityUtil;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * HTTP 请求管理器
 *
 */
final class HttpManage {
    /**
     * Replaced by every getApiService variant. A proxy made by retrofit.create keeps the Retrofit,
     * and so the headers and converter, that existed when it was created.
     */
    private Retrofit retrofit;

    private static HttpManage instance;

    protected static HttpManage getInstance() {
        synchronized (HttpManage.class) {
            if (instance == null) {
                instance = new HttpManage();
            }
            return instance;
        }
    }

    private HttpManage() {

    }

    /**
     * The given key is sent as the sign header exactly as passed, and no body is hashed.
     */
    protected final IApiService getApiService(final String _secretKey, final String _partner) {
        setHeader(null, _secretKey, _partner);
        return retrofit.create(IApiService.class);
    }

    /**
     * The interceptor signs md5Hex of this JSON followed by the signature key and sends the member
     * id as partner. Pass this same map as the request body, so the sign header matches what is
     * sent.
     */
    protected final IApiService getApiService(Map<String, String> params) {
        String paramStr = new Gson().toJson(params);
        setHeader(paramStr, null, EvdeTraManager.getInstance().getBuilder().getMemberId());
        return retrofit.create(IApiService.class);
    }

    /**
     * Same as the map variant, but for maps whose values are not all strings.
     */
    protected final IApiService getApiServiceParmsObject(Map<String, Object> params) {
        String paramStr = new Gson().toJson(params);
        setHeader(paramStr, null, EvdeTraManager.getInstance().getBuilder().getMemberId());
        return retrofit.create(IApiService.class);
    }

    /**
     * Signs like getApiService(Map), but decodes responses with DefaultConverterFactory instead of
     * Gson.
     */
    protected final IApiService getApiServiceForJson(Map<String, String> params) {
        String paramStr = new Gson().toJson(params);
        setHeader(paramStr, null, EvdeTraManager.getInstance().getBuilder().getMemberId(), new DefaultConverterFactory());
        return retrofit.create(IApiService.class);
    }

    /**
     * Signs like getApiService(Map), but decodes responses with JsonConverterFactory.
     */
    protected final IApiService getApiServiceForString(Map<String, String> params) {
        String paramStr = new Gson().toJson(params);
        setHeader(paramStr, null, EvdeTraManager.getInstance().getBuilder().getMemberId(), new JsonConverterFactory());
        return retrofit.create(IApiService.class);
    }

    /**
     * Default path: responses are decoded with Gson into the model types IApiService declares.
     */
    private void setHeader(final String body, final String sign, final String partner) {
        setHeader(body, sign, partner, GsonConverterFactory.create());

    }

    /**
     * The null checks below only log an error and never stop the build. Each call makes a new
     * OkHttpClient and Retrofit and overwrites the field.
     */
    private void setHeader(final String body, final String sign, final String partner, Converter.Factory factory) {

        if (EvdeTraManager.getInstance().getBuilder().getPartnerToken() == null) {
            LogUtil.logError("EvdeTraSDK", "_partner:null");
        }
        if (EvdeTraManager.getInstance().getBuilder().getSignatureKey() == null) {
            LogUtil.logError("EvdeTraSDK", "_secretKey:null");
        }
        // Only logged. With both null, the interceptor would hash the text "null" followed by the
        // key, because Java string concatenation turns null into "null".
        if (body == null && sign == null) {
            LogUtil.logError("EvdeTraSDK", "body&sign:null");
        }

        if (EvdeTraManager.getInstance().getBuilder().getCipherKey() == null) {
            LogUtil.logError("EvdeTraSDK", "_deSecretKey:null");
        }
        Interceptor headInterceptor = new Interceptor() {
            //拦截器：为每个请求添加签名等请求头
            @Override
            public Response intercept(Chain chain) throws IOException {
                // A sign given up front is used as is. Otherwise it is computed per request from
                // body plus the signature key read at send time, so body {"a":"1"} with key K
                // hashes the text {"a":"1"}K.
                String _sign = sign;
                if (_sign == null) {
                    _sign = SecurityUtil.getInstance().md5Hex(body + EvdeTraManager.getInstance().getBuilder().getSignatureKey());
                }
                return chain.proceed(chain.request().newBuilder()
                        .header("partner", partner)
                        .header("sign", _sign)
                        .header("version", "v1.1")
                        .header("androidOsVersion", Build.VERSION.RELEASE)
                        .header("deviceModel", Build.MODEL)
                        .header("sdk-type", "android")
                        .header("sdk-version", "v1.3")
                        .build());
            }
        };

        // Connect and read each time out after 30 seconds, and the failure then reaches onFailure.
        OkHttpClient _client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(headInterceptor)
                .build();
        // UrlConfig returns the configured URL with its acquirer/interact suffix removed, and
        // IApiService adds that path back.
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl())
                .addConverterFactory(factory)
                .client(_client)
                // answers reach the screens on the main thread, as on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * 获取实体
     */
    protected final <T extends BaseModel> void getObject(
            final Call<T> call,
            final Boolean needIsDialog,
            final boolean isShowToast,
            final ResultCallImpl<T> iResultCall) {
        // onStart runs on the caller's thread before queueing. Later, exactly one of onNext or
        // onError runs on the main thread, and then onCompleted.
        iResultCall.onStart();

        //发出请求时，判断是否需要对话框
        startDialog(needIsDialog);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                //获取结果
                final T result = response.body();
                // Retrofit gives a null body for non-2xx responses and for empty bodies, and both
                // are reported as error code 4444.
                if (result == null) {
                    iResultCall.onError(new BaseModel("4444", "数据获取失败!"));
                    ToastUtil.showToast("网络较慢，获取数据失败");
                    iResultCall.onCompleted();
                    endDialog(needIsDialog);
                    return;
                }
                String code = result.responseCode;
                // Only "000", "111" and "cash44" count as success. Any other code goes to onError,
                // with the server message logged and, if isShowToast, shown as a toast.
                if ("000".equals(code) || "111".equals(code) || result.responseCode.equals("cash44")) {//成功返回值
                    iResultCall.onNext(result);
                } else {
                    if (result.responseMsg != null) {
                        LogUtil.logError("EvdeTraSDK", result.responseMsg);
                    }

                    if (StringUtil.isNotEmpty(result.responseMsg) && isShowToast) {
                        ToastUtil.showToast(result.responseMsg);
                    }

                    iResultCall.onError(new BaseModel(result.responseCode, result.responseMsg));
                    // After onError, codes starting with "gateway" also send a sign-error
                    // broadcast with the server message.
                    if (result.responseCode.startsWith("gateway")) {
                        SignErrorBroadcast.sendSignError(result.responseMsg);
                    }
                }

                iResultCall.onCompleted();
                endDialog(needIsDialog);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (t.getMessage() != null) {
                    LogUtil.logError("EvdeTraSDK", t.getMessage());
                }
                ToastUtil.showErrorToast(t);
                // The error code is the throwable's hashCode as text, so it differs from one
                // failure to the next and can't be matched against fixed codes.
                iResultCall.onError(new BaseModel("" + t.hashCode(), t.getMessage()));
                iResultCall.onCompleted();
                endDialog(needIsDialog);
            }
        });
    }

    /**
     * Same flow as getObject, except that success means any code not starting with "gateway". So
     * "000" and "500" both reach onNext, while "gateway01" goes to onError and the broadcast.
     */
    protected final <T extends BaseModel> void initSdk(
            final Call<T> call,
            final Boolean needIsDialog,
            final boolean isShowToast,
            final ResultCallImpl<T> iResultCall) {
        iResultCall.onStart();

        //发出请求时，判断是否需要对话框
        startDialog(needIsDialog);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                //获取结果
                final T result = response.body();
                if (result == null) {
                    iResultCall.onError(new BaseModel("4444", "数据获取失败!"));
                    ToastUtil.showToast("网络较慢，获取数据失败");
                    iResultCall.onCompleted();
                    endDialog(needIsDialog);
                    return;
                }
                if (!result.responseCode.startsWith("gateway")) {//成功返回值
                    iResultCall.onNext(result);
                } else {
                    LogUtil.logError("EvdeTraSDK", result.responseMsg);

                    if (StringUtil.isNotEmpty(result.responseMsg) && isShowToast) {
                        ToastUtil.showToast(result.responseMsg);
                    }

                    iResultCall.onError(new BaseModel(result.responseCode, result.responseMsg));
                    if (result.responseCode.startsWith("gateway")) {
                        SignErrorBroadcast.sendSignError(result.responseMsg);
                    }
                }

                iResultCall.onCompleted();
                endDialog(needIsDialog);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                LogUtil.logError("EvdeTraSDK", t.getMessage());
                ToastUtil.showErrorToast(t);
                iResultCall.onError(new BaseModel("" + t.hashCode(), t.getMessage()));
                iResultCall.onCompleted();
                endDialog(needIsDialog);
            }
        });
    }

    /**
     * Shorthand for getObject with both the loading dialog and the toast turned on.
     */
    protected final <T extends BaseModel> void getObject(
            final Call<T> call,
            final ResultCallImpl<T> iResultCall) {
        getObject(call, true, true, iResultCall);
    }

    /**
     * A plain flow: no onStart, onCompleted or dialog. The raw string body goes to onNext, and
     * onNext gets null both on network failure and on a non-2xx response, so callers detect
     * failure by checking for null.
     */
    protected final void getObjectForJson(
            final Call<String> call,
            final ResultCallImpl<String> iResultCall) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                //获取结果
                final String result = response.body();
                iResultCall.onNext(result);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                iResultCall.onNext(null);
            }
        });
    }

    /**
     * 开启对话框
     *
     * @param is true 时显示加载对话框
     */
    private void startDialog(Boolean is) {
        // Shown on EvdeTraManager.currentActivity. getObject and initSdk call endDialog with the
        // same flag on every completion path, so every dialog shown is dismissed.
        if (is) {
            LoadingDialogManager.getInstance(EvdeTraManager.currentActivity).showDialog();
        }
    }

    /**
     * 关闭对话框
     *
     * @param is true 时关闭加载对话框
     */
    private void endDialog(Boolean is) {
        if (is) {
            LoadingDialogManager.getInstance(EvdeTraManager.currentActivity).dismiss();
        }
    }
}
